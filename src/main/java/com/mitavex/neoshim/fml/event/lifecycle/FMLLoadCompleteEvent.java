package com.mitavex.neoshim.fml.event.lifecycle;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Equivalente de {@code net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent}.
 * Se publica una sola vez, cuando todas las mods han arrancado.
 */
public class FMLLoadCompleteEvent extends Event {
}
