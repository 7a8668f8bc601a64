// Stand-in for the host (Fabric API): the codec of each play payload type, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();

    private final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload>> codecs =
            new ConcurrentHashMap<>();

    private PayloadTypeRegistry() {
    }

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        // Registering an id again silently replaces its codec and returns nothing. Fabric throws
        // on a second registration of the same id and returns the type paired with its codec.
        codecs.put(type.id(), codec);
    }

    /**
     * Stand-in side: the payload as the other end reads it, written with its type's codec and read back;
     * null when the type has no codec here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CustomPacketPayload transfer(CustomPacketPayload payload, RegistryAccess registryAccess) {
        StreamCodec codec = codecs.get(payload.type().id());
        if (codec == null) {
            return null;
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        codec.encode(buffer, payload);
        return (CustomPacketPayload) codec.decode(buffer);
    }
}
