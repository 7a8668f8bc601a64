package com.mitavex.neoshim.neoforge.network.event;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.neoforge.network.registration.PayloadRegistrar;

/**
 * Fired to register payload handlers; hands out a registrar per protocol version.
 */
public class RegisterPayloadHandlersEvent extends Event {

    /**
     * Each call builds a fresh registrar for the given version; nothing is cached or shared
     * between calls.
     */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(version);
    }
}
