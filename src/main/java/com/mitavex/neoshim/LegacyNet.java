/*
 * Keeps one entry per payload id holding its type, codec, handler and direction, and wires Fabric
 * networking around it. register stores the entry and, for server-bound payloads, installs a
 * server receiver that decodes with the stored codec and passes the payload to the handler with a
 * context tied to the sending player. encode looks the codec up by the payload's id, so a payload
 * must be registered before it is sent with toPlayer or toServer. Client receivers are installed
 * separately from entries().
 */
package com.mitavex.neoshim;

import com.mitavex.neoshim.compat.CustomPacketPayload;
import com.mitavex.neoshim.compat.StreamCodec;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadContext;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadHandler;

import io.netty.buffer.Unpooled;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Shared custom-payload registry. The payload classes stay untouched; this class remembers their
 * codec/handler and wires the matching Fabric entry points.
 */
public final class LegacyNet {
    /**
     * toClient false marks a server-bound payload, which gets a server receiver when registered.
     */
    public record Entry(
            CustomPacketPayload.Type<CustomPacketPayload> type,
            StreamCodec<class_2540, CustomPacketPayload> codec,
            IPayloadHandler<CustomPacketPayload> handler,
            boolean toClient) {
    }

    /**
     * Keyed by payload id, so registering the same id again replaces the stored entry.
     */
    private static final Map<class_2960, Entry> ENTRIES = new ConcurrentHashMap<>();

    private LegacyNet() {
    }

    public static void register(CustomPacketPayload.Type<CustomPacketPayload> type,
                         StreamCodec<class_2540, CustomPacketPayload> codec,
                         IPayloadHandler<CustomPacketPayload> handler,
                         boolean toClient) {
        Entry entry = new Entry(type, codec, handler, toClient);
        // Stored for every direction because encode needs the codec for outgoing payloads.
        ENTRIES.put(type.id(), entry);
        if (!toClient) {
            // Client-bound payloads skip this; the client side registers their receivers from
            // entries().
            ServerPlayNetworking.registerGlobalReceiver(type.id(),
                    (server, player, listener, buf, sender) -> {
                        CustomPacketPayload payload = codec.decode(buf);
                        // Decoded on the network thread, handled on the server thread.
                        server.method_20493(() -> handler.handle(payload, new IPayloadContext() {
                            @Override public class_1657 player() { return player; }
                            @Override public CompletableFuture<Void> enqueueWork(Runnable task) { return server.method_20493(task); }
                            // Replies go back to the player who sent the packet and are dropped if
                            // that player cannot receive the id.
                            @Override public void reply(CustomPacketPayload p) { toPlayer(player, p); }
                        }));
                    });
        }
    }

    public static Collection<Entry> entries() {
        // Returns the map's live values view, not a copy.
        return ENTRIES.values();
    }

    public static class_2540 encode(CustomPacketPayload payload) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // An unregistered id makes get return null, so this line throws a NullPointerException.
        ENTRIES.get(payload.type().id()).codec().encode(buf, payload);
        return buf;
    }

    public static void toPlayer(class_3222 player, CustomPacketPayload payload) {
        // If the player has not announced this channel, the payload is dropped without an error.
        if (ServerPlayNetworking.canSend(player, payload.type().id())) {
            ServerPlayNetworking.send(player, payload.type().id(), encode(payload));
        }
    }

    public static void toServer(CustomPacketPayload payload) {
        LegacyClientNet.send(payload);
    }
}
