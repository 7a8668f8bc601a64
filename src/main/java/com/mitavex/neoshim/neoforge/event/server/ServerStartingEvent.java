/*
 * Lifecycle event for the starting stage. It adds no state beyond the server held by the base.
 */
package com.mitavex.neoshim.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/**
 * Fired while the server is starting, after ServerAboutToStartEvent.
 */
public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
