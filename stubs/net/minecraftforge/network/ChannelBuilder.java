// Stand-in for the host (Forge): starts building a named network channel.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;
import net.minecraftforge.network.payload.PayloadProtocol;

/**
 * Only payload channels here; Forge's builder also sets versions and makes other channel kinds.
 */
public class ChannelBuilder {
    private final Identifier name;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    /** Both ends here always have every channel, so this changes nothing. */
    public ChannelBuilder optional() {
        return this;
    }

    /** A channel whose messages are payloads, each with its own codec. */
    public PayloadProtocol<Object, Object> payloadChannel() {
        return new PayloadProtocol<>(name);
    }
}
