// Stand-in for the host (Fabric API): client receivers of play payloads, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    /** A later receiver for the same id replaces the earlier one. */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            PlayPayloadHandler<T> handler) {
        // A second registration for the same id quietly wins here, whereas Fabric returns false
        // and keeps the first handler.
        RECEIVERS.put(type.id(), handler);
    }

    public static Set<Identifier> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** True while the client is connected to a server that has a receiver for the type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        Connection connection = connection();
        return connection != null && connection.isConnected()
                && ServerPlayNetworking.getGlobalReceivers().contains(type.id());
    }

    /**
     * Goes through the serverbound codec of its type to the server's receiver, with the client's player
     * on the server as sender. Dropped when the server cannot take it or the type has no serverbound codec.
     */
    public static void send(CustomPacketPayload payload) {
        // A payload the server cannot take is dropped silently here, whereas Fabric's send throws
        // when the client is not in game.
        if (!canSend(payload.type())) {
            return;
        }
        ServerPlayer player = connection().getRemote().getPlayer();
        CustomPacketPayload received = PayloadTypeRegistry.playC2S().transfer(payload, player.registryAccess());
        if (received != null) {
            ServerPlayNetworking.receive(player, received);
        }
    }

    /** Stand-in side: the client's connection hands a payload from the server to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(CustomPacketPayload payload) {
        PlayPayloadHandler<CustomPacketPayload> handler =
                (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        Minecraft client = Minecraft.getInstance();
        // The handler runs at once on the calling thread, whereas Fabric runs play payload
        // handlers on the client's main thread.
        handler.receive(payload, new Context() {
            @Override
            public Minecraft client() {
                return client;
            }

            @Override
            public LocalPlayer player() {
                return client.player;
            }

            @Override
            public PacketSender responseSender() {
                return ClientPlayNetworking::send;
            }
        });
    }

    private static Connection connection() {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        return listener == null ? null : listener.getConnection();
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();

        LocalPlayer player();

        PacketSender responseSender();
    }
}
