// Stand-in for the host (Fabric API): server receivers of play payloads, and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /** A later receiver for the same id replaces the earlier one. */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            PlayPayloadHandler<T> handler) {
        // Fabric returns a boolean here: it gives false and keeps the earlier receiver when one is
        // already registered for the id.
        RECEIVERS.put(type.id(), handler);
    }

    public static Set<Identifier> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** True while the player's client is connected and has a receiver for the type. */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return player.connection.getConnection().isConnected()
                && ClientPlayNetworking.getGlobalReceivers().contains(type.id());
    }

    /**
     * Goes through the clientbound codec of its type to the client's receiver. Dropped when the client
     * cannot take it or the type has no clientbound codec.
     */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Fabric's send does not check canSend and sends regardless. Here a payload the client
        // cannot take is dropped without any error.
        if (!canSend(player, payload.type())) {
            return;
        }
        CustomPacketPayload received = PayloadTypeRegistry.playS2C().transfer(payload, player.registryAccess());
        if (received != null) {
            ClientPlayNetworking.receive(received);
        }
    }

    /** Stand-in side: the server end of the player's connection hands a payload from the client to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(ServerPlayer player, CustomPacketPayload payload) {
        PlayPayloadHandler<CustomPacketPayload> handler =
                (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        handler.receive(payload, new Context() {
            @Override
            public MinecraftServer server() {
                return player.getServer();
            }

            @Override
            public ServerPlayer player() {
                return player;
            }

            @Override
            public PacketSender responseSender() {
                return player.connection;
            }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        ServerPlayer player();

        PacketSender responseSender();
    }
}
