package com.mitavex.neoshim.neoforge.data.event;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Generación de datos (datagen), con subclases {@code Server}/{@code Client}.
 */
public abstract class GatherDataEvent extends Event {
    /**
     * Neither subclass adds members; the two differ only by type.
     */
    public static class Server extends GatherDataEvent {}

    public static class Client extends GatherDataEvent {}
}
