// Stand-in for the host (Forge): a network channel. A message sent over a connection is written with its
// codec, read back and handed to its handler at the other end, in this JVM.
package net.minecraftforge.network;

import java.util.Map;
import java.util.function.BiConsumer;

import io.netty.buffer.Unpooled;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class Channel<MSG extends CustomPacketPayload> {
    private final Identifier name;
    private final PacketFlow flow;
    private final Map<Identifier, Message<?>> messages;

    /** The messages, by payload type id, all travelling in flow's direction. */
    public Channel(Identifier name, PacketFlow flow, Map<Identifier, Message<?>> messages) {
        this.name = name;
        this.flow = flow;
        this.messages = Map.copyOf(messages);
    }

    public Identifier getName() {
        return name;
    }

    public void send(MSG message, PacketDistributor.PacketTarget target) {
        for (Connection connection : target.connections()) {
            send(message, connection);
        }
    }

    /**
     * From this end of the connection to the other. Dropped when nothing is connected there, the message
     * is not on this channel, or it does not travel that way.
     */
    @SuppressWarnings("unchecked")
    public void send(MSG message, Connection connection) {
        Connection remote = connection.getRemote();
        Message<MSG> entry = (Message<MSG>) messages.get(message.type().id());
        if (remote == null || entry == null || remote.getReceiving() != flow) {
            return;
        }
        ServerPlayer player = flow == PacketFlow.SERVERBOUND ? remote.getPlayer() : connection.getPlayer();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        entry.codec().encode(buffer, message);
        // The handler runs at once on the sending thread, whereas Forge hands it over on the
        // receiving side's network thread.
        MSG received = entry.codec().decode(buffer);
        entry.handler().accept(received, new CustomPayloadEvent.Context(remote,
                flow == PacketFlow.SERVERBOUND ? player : null));
    }

    /** A message's codec and its handler. */
    public record Message<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            BiConsumer<T, CustomPayloadEvent.Context> handler) {
    }
}
