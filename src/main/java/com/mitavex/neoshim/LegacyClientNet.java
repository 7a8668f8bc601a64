package com.mitavex.neoshim;

import com.mitavex.neoshim.compat.CustomPacketPayload;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadContext;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;

/** Client side of the custom payload bridge, using Fabric's client networking API. */
public final class LegacyClientNet {
    private LegacyClientNet() {}

    /**
     * Drops the payload silently when the server has not announced a receiver for its id.
     */
    public static void send(CustomPacketPayload payload) {
        if (ClientPlayNetworking.canSend(payload.type().id())) {
            ClientPlayNetworking.send(payload.type().id(), LegacyNet.encode(payload));
        }
    }

    /** Registers a Fabric receiver for each to-client payload registered so far. */
    public static void registerReceivers() {
        // Only entries already registered at this point get receivers, so register payloads before
        // calling this.
        for (LegacyNet.Entry entry : LegacyNet.entries()) {
            // Server-bound entries get their receiver in LegacyNet.register instead.
            if (!entry.toClient()) continue;
            ClientPlayNetworking.registerGlobalReceiver(entry.type().id(),
                    (client, listener, buf, sender) -> {
                        CustomPacketPayload payload = entry.codec().decode(buf);
                        // Decoded on the network thread, handled on the client thread.
                        client.method_20493(() -> entry.handler().handle(payload, new IPayloadContext() {
                            @Override public class_1657 player() { return client.field_1724; }
                            @Override public CompletableFuture<Void> enqueueWork(Runnable task) { return client.method_20493(task); }
                            // A reply from a client handler goes back to the server through the
                            // same send path.
                            @Override public void reply(CustomPacketPayload reply) { LegacyClientNet.send(reply); }
                        }));
                    });
        }
    }
}
