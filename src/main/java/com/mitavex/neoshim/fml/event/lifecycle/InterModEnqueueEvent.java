/*
 * Carries one mod id, fixed at construction and read through getModId; it adds no other state to
 * Event.
 */
package com.mitavex.neoshim.fml.event.lifecycle;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Equivalente de {@code net.neoforged.fml.event.lifecycle.InterModEnqueueEvent}.
 * Momento de enviar mensajes IMC a otras mods.
 */
public class InterModEnqueueEvent extends Event {
    private final String modId;

    public InterModEnqueueEvent(String modId) {
        this.modId = modId;
    }

    /** La mod cuyo bus recibe el evento. */
    public String getModId() {
        return modId;
    }
}
