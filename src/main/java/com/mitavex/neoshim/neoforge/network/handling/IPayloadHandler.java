package com.mitavex.neoshim.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Handler interface for a custom packet payload.
 *
 * @param <T> the payload type
 */
@FunctionalInterface
public interface IPayloadHandler<T extends CustomPacketPayload> {
    /**
     * Receives the payload together with a context for replying or queuing work.
     */
    void handle(T payload, IPayloadContext context);
}
