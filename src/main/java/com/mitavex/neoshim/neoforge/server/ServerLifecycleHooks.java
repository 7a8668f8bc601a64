/*
 * Keeps the running server in one static field that setCurrentServer overwrites and
 * getCurrentServer reads, so callers must handle null when no server is set.
 */
package com.mitavex.neoshim.neoforge.server;

import net.minecraft.server.MinecraftServer;

/** Equivalente de {@code net.neoforged.neoforge.server.ServerLifecycleHooks}: el servidor en marcha. */
public final class ServerLifecycleHooks {
    /**
     * Set by NeoShim when a server starts and cleared after it stops; null in between.
     */
    private static MinecraftServer currentServer;

    private ServerLifecycleHooks() {}

    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
