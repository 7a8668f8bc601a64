// Stand-in for the host (Forge): the payloads of a channel that travel in one direction, each with its
// codec and handler.
package net.minecraftforge.network.payload;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.Channel;

public class PayloadFlow {
    private final Identifier name;
    private final PacketFlow flow;
    private final Map<Identifier, Channel.Message<?>> messages = new HashMap<>();

    PayloadFlow(Identifier name, PacketFlow flow) {
        this.name = name;
        this.flow = flow;
    }

    public <T extends CustomPacketPayload> PayloadFlow add(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, CustomPayloadEvent.Context> handler) {
        messages.put(type.id(), new Channel.Message<>(codec, handler));
        return this;
    }

    public Channel<CustomPacketPayload> build() {
        return new Channel<>(name, flow, messages);
    }
}
