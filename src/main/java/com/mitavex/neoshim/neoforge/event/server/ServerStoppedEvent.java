/*
 * Lifecycle event marking a stopped server. The server is its only state, held by the base.
 */
package com.mitavex.neoshim.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/**
 * Fired once the server has stopped.
 */
public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
    }
}
