package com.mitavex.neoshim.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/**
 * Context provided to payload handlers so they can reply or enqueue work.
 */
public interface IPayloadContext {
    Player player();

    /**
     * Returns a future instead of running the task at once, so callers can chain work on its
     * completion.
     */
    CompletableFuture<Void> enqueueWork(Runnable task);

    void reply(CustomPacketPayload payload);
}
