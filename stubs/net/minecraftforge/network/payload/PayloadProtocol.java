// Stand-in for the host (Forge): a payload channel being built for one protocol.
package net.minecraftforge.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.network.NetworkProtocol;

public class PayloadProtocol<B, M> {
    private final Identifier name;

    public PayloadProtocol(Identifier name) {
        this.name = name;
    }

    /** Play messages are custom payloads over registry-friendly buffers. */
    public PayloadProtocol<RegistryFriendlyByteBuf, CustomPacketPayload> protocol(NetworkProtocol protocol) {
        // The protocol argument is ignored here; in Forge it picks the connection phase the
        // payloads belong to.
        return new PayloadProtocol<>(name);
    }

    /** The messages added next travel in this direction. */
    public PayloadFlow flow(PacketFlow flow) {
        return new PayloadFlow(name, flow);
    }
}
