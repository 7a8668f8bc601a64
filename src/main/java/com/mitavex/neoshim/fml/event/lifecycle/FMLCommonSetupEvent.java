package com.mitavex.neoshim.fml.event.lifecycle;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Equivalente de {@code net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent}.
 * Se publica en el bus de la mod al final de su arranque.
 */
public class FMLCommonSetupEvent extends Event {
}
