// Stand-in for the host (Forge): a custom payload that arrived; its Context is what a channel handler gets.
package net.minecraftforge.event.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
    /**
     * Holds no channel, payload or source here, unlike Forge's event.
     */
    private CustomPayloadEvent() {
    }

    public static class Context {
        private final Connection connection;
        private final ServerPlayer sender;
        private boolean packetHandled;

        /** sender is the player that sent it to the server; null on the client. */
        public Context(Connection connection, ServerPlayer sender) {
            this.connection = connection;
            this.sender = sender;
        }

        /** The end the payload arrived at, so a reply sent over it goes back. */
        public Connection getConnection() {
            return connection;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs on the main thread of the side it arrived on: the server or the client. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            Executor executor = sender != null ? sender.getServer() : Minecraft.getInstance();
            return CompletableFuture.runAsync(work, executor);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
