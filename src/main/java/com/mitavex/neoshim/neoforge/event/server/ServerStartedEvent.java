/*
 * Lifecycle event marking a started server. It only passes the server to the base.
 */
package com.mitavex.neoshim.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/**
 * Fired once the server has started.
 */
public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
