package com.mitavex.neoshim.neoforge.common.world.chunk;

import net.minecraft.resources.Identifier;

/**
 * Controlador de tickets de chunk, identificado por su id. No carga chunks.
 */
public record TicketController(Identifier id) {
}
