/*
 * Lifecycle event for the earliest server stage here. It adds nothing to the base beyond its type.
 */
package com.mitavex.neoshim.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/**
 * Fired before the server starts loading its levels.
 */
public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
