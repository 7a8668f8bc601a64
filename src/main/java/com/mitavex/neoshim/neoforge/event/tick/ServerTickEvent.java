/*
 * Holds the server in two phase types, Pre and Post, that add nothing to the base, and neither is
 * cancellable. A listener subscribes to one class to run work once per server tick, either at its
 * start or at its end.
 */
package com.mitavex.neoshim.neoforge.event.tick;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.server.MinecraftServer;

/**
 * Base class for the events fired around a server tick.
 */
public abstract class ServerTickEvent extends Event {
    private final MinecraftServer server;

    protected ServerTickEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /**
     * Fired at the start of the server tick.
     */
    public static class Pre extends ServerTickEvent {
        public Pre(MinecraftServer server) {
            super(server);
        }
    }

    /**
     * Fired at the end of the server tick.
     */
    public static class Post extends ServerTickEvent {
        public Post(MinecraftServer server) {
            super(server);
        }
    }
}
