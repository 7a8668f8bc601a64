/*
 * Holds the server for every lifecycle event. Subclasses differ only in type, so a listener picks
 * a stage by the class it subscribes to.
 */
package com.mitavex.neoshim.neoforge.event.server;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.server.MinecraftServer;

/**
 * Base class for the server lifecycle events.
 */
public abstract class ServerLifecycleEvent extends Event {
    private final MinecraftServer server;

    protected ServerLifecycleEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
}
