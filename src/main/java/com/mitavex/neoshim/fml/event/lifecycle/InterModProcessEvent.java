package com.mitavex.neoshim.fml.event.lifecycle;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.fml.InterModComms;

import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Equivalente de {@code net.neoforged.fml.event.lifecycle.InterModProcessEvent}.
 * Da acceso a los mensajes IMC dirigidos al mod.
 */
public class InterModProcessEvent extends Event {
    private final String modId;

    public InterModProcessEvent(String modId) {
        this.modId = modId;
    }

    /** Mensajes IMC cuyo método cumple el filtro. */
    public Stream<InterModComms.IMCMessage> getIMCStream(Predicate<String> method) {
        // The filter sees only the method name. Messages are read from the shared store on each
        // call, so later sends appear.
        return InterModComms.messages(modId).stream().filter(m -> method.test(m.method()));
    }

    /** Todos los mensajes IMC dirigidos al mod. */
    public Stream<InterModComms.IMCMessage> getIMCStream() {
        return InterModComms.messages(modId).stream();
    }
}
