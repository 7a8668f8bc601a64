// Stand-in for the host (Minecraft): one end of the play connection between the client and its player on
// the server, both in this JVM.
package net.minecraft.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final PacketFlow receiving;
    private final ServerPlayer player;
    private Connection remote;

    /** The server end receives serverbound packets, the client end clientbound ones. */
    public Connection(PacketFlow receiving, ServerPlayer player) {
        this.receiving = receiving;
        this.player = player;
    }

    public PacketFlow getReceiving() {
        return receiving;
    }

    /** The player at the server end. */
    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean isConnected() {
        return remote != null;
    }

    /** The other end; null while none is connected. */
    public Connection getRemote() {
        return remote;
    }

    /** Joins this end and the other. */
    public void connect(Connection other) {
        this.remote = other;
        other.remote = this;
    }

    public void disconnect() {
        if (remote != null) {
            remote.remote = null;
            remote = null;
        }
    }
}
