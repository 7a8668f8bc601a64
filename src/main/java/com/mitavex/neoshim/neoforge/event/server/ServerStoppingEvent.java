/*
 * Lifecycle event for the start of shutdown. It adds no state beyond the server the base holds.
 */
package com.mitavex.neoshim.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/**
 * Fired when the server begins to stop.
 */
public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
