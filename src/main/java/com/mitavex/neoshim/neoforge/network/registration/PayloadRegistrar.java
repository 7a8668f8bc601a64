/*
 * Registers play-phase payloads on Fabric networking from a type, a codec and a handler. Each
 * method first registers the codec in the Fabric payload type registry for its direction, then
 * wires the handler. Server-bound handlers are registered at once, behind a per-packet context.
 * Client-bound handlers are passed to NeoShim. Every method returns the registrar so calls can be
 * chained, and the bidirectional case runs both directions in turn.
 */
package com.mitavex.neoshim.neoforge.network.registration;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadContext;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadHandler;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/**
 * Registers payload types and their handlers on Fabric's play networking.
 */
public class PayloadRegistrar {
    /**
     * Fabric does not negotiate payload versions, so the version is only kept.
     */
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    /**
     * Server to client. The handler is held by NeoShim until {@code NeoShimClient.init} registers
     * it, so a dedicated server never registers it.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
                                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                         IPayloadHandler<T> handler) {
        // Registered in the server-to-client table wherever this runs, so both ends know how to
        // encode and decode the type even where no handler is installed.
        PayloadTypeRegistry.playS2C().register(type, codec);
        NeoShim.addClientHandler(type, handler);
        return this;
    }

    /**
     * Client to server. The handler gets the sending player, work queued on the server, and replies
     * sent back to that player.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
                                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                         IPayloadHandler<T> handler) {
        PayloadTypeRegistry.playC2S().register(type, codec);
        // A new context is built for each packet around that packet's Fabric context, so the
        // player, the server and the reply target always belong to the sender of this payload.
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, ctx) -> handler.handle(payload, new IPayloadContext() {
            @Override
            public Player player() {
                return ctx.player();
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs the task on the server's executor rather than on the networking thread. The
                // returned future completes when the task ends, and completes exceptionally if the
                // task throws.
                return CompletableFuture.runAsync(task, ctx.server());
            }

            @Override
            public void reply(CustomPacketPayload reply) {
                // Sent through the response sender of the same connection, so the reply goes only
                // to the player who sent the payload.
                ctx.responseSender().sendPacket(reply);
            }
        }));
        return this;
    }

    /**
     * Both directions; the same handler runs on whichever side the payload arrives.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
                                                                              StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                              IPayloadHandler<T> handler) {
        // Client side first, then server side. Each direction has its own registry, so the same
        // type and codec are registered once per direction without clashing.
        playToClient(type, codec, handler);
        return playToServer(type, codec, handler);
    }
}
