/*
 * Bridges payload-style networking onto Forge by giving each payload type its own optional
 * play-phase channel, named after the type id and stored in a shared concurrent map. The send
 * helpers and replies look that channel up by the outgoing payload's own type id. A type that was
 * never registered is silently dropped, so register must run before any send or reply of that
 * type. Incoming packets go to the server or client handler depending on whether the context has a
 * sender. That handler then runs on the main thread with a wrapped context that can fetch the
 * player, queue more work or reply. Client classes are reached only through a nested holder, so
 * the server-side paths never touch them.
 */
package com.mitavex.neoshim;

import com.mitavex.neoshim.neoforge.network.handling.IPayloadContext;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadHandler;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkProtocol;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.payload.PayloadFlow;
import net.minecraftforge.network.payload.PayloadProtocol;

/**
 * Forge side of the NeoForge custom-payload networking shim.
 * <p>
 * Each registered {@link CustomPacketPayload.Type} is bound to its own Forge {@link Channel}
 * built from the type id, so sending a payload needs only the payload itself.
 */
public final class ForgeNet {
    /**
     * Keyed by payload type id; registering the same id again replaces the stored channel in this
     * map.
     */
    private static final Map<Identifier, Channel<CustomPacketPayload>> CHANNELS = new ConcurrentHashMap<>();

    private ForgeNet() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
                                                                StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                PacketFlow flow,
                                                                IPayloadHandler<T> clientHandler,
                                                                IPayloadHandler<T> serverHandler) {
        // The channel is named after the payload type id, and optional() lets a connection proceed
        // when the other side lacks this channel.
        PayloadProtocol<RegistryFriendlyByteBuf, CustomPacketPayload> protocol = ChannelBuilder
                .named(type.id())
                .optional()
                .payloadChannel()
                .protocol(NetworkProtocol.PLAY);

        PayloadFlow payloadFlow = protocol.flow(flow);

        payloadFlow.add(type, codec,
                (payload, ctx) -> {
                    // A server player sender means the packet arrived on the server; otherwise it
                    // came from the (integrated or dedicated) server, i.e. the client side.
                    net.minecraft.server.level.ServerPlayer sender = ctx.getSender();
                    // For example, a packet sent by a client carries its ServerPlayer, so
                    // serverHandler runs, while a packet received by the client has no sender and
                    // goes to clientHandler.
                    IPayloadHandler<T> handler = sender != null ? serverHandler : clientHandler;
                    if (handler == null) {
                        // With no handler for that side, the method returns before the packet is
                        // marked handled.
                        return;
                    }
                    ctx.enqueueWork(() -> handler.handle(payload, new IPayloadContext() {
                        @Override
                        public net.minecraft.world.entity.player.Player player() {
                            return sender != null ? sender : ClientAccess.player();
                        }

                        @Override
                        public CompletableFuture<Void> enqueueWork(Runnable task) {
                            // Uses the server as executor when a sender exists, otherwise the
                            // client main-thread executor; the future completes once the task has
                            // run.
                            return CompletableFuture.runAsync(task,
                                    sender != null ? sender.level().getServer() : ClientAccess.executor());
                        }

                        @Override
                        public void reply(CustomPacketPayload replyPayload) {
                            net.minecraftforge.network.Channel<CustomPacketPayload> replyChannel =
                                    CHANNELS.get(replyPayload.type().id());
                            // The reply goes back over the connection the request arrived on, and
                            // only if its type has a registered channel.
                            if (replyChannel != null) {
                                replyChannel.send(replyPayload, ctx.getConnection());
                            }
                        }
                    }));
                    // This is set right after queuing, before the user handler itself has run.
                    ctx.setPacketHandled(true);
                });

        // The channel is stored only after its flow is fully configured, so sends find it only
        // once registration has finished.
        CHANNELS.put(type.id(), payloadFlow.build());
    }

    public static void toPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload) {
        Channel<CustomPacketPayload> channel = CHANNELS.get(payload.type().id());
        if (channel != null) {
            channel.send(payload, PacketDistributor.PLAYER.with(player));
        }
    }

    public static void toTracking(net.minecraft.world.entity.Entity entity, CustomPacketPayload payload, boolean andSelf) {
        Channel<CustomPacketPayload> channel = CHANNELS.get(payload.type().id());
        if (channel != null) {
            // When andSelf is true, the entity itself also receives the payload if it is a player,
            // in addition to every player tracking it.
            PacketDistributor.PacketTarget target = andSelf
                    ? PacketDistributor.TRACKING_ENTITY_AND_SELF.with(entity)
                    : PacketDistributor.TRACKING_ENTITY.with(entity);
            channel.send(payload, target);
        }
    }

    public static void toServer(CustomPacketPayload payload) {
        Channel<CustomPacketPayload> channel = CHANNELS.get(payload.type().id());
        if (channel != null) {
            channel.send(payload, PacketDistributor.SERVER.noArg());
        }
    }

    /** Isolated client-only accessors so the dedicated server never loads {@link net.minecraft.client.Minecraft}. */
    private static final class ClientAccess {
        static net.minecraft.world.entity.player.Player player() {
            // This is null while no client world is loaded.
            return net.minecraft.client.Minecraft.getInstance().player;
        }

        static java.util.concurrent.Executor executor() {
            // The client instance doubles as its own main-thread executor.
            return net.minecraft.client.Minecraft.getInstance();
        }
    }
}
