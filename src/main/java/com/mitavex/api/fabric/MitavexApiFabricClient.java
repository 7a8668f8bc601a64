package com.mitavex.api.fabric;

import com.mitavex.api.animation.AnimationSync;
import com.mitavex.api.client.dev.AutoJoinWorld;
import com.mitavex.api.client.dev.ScreenTour;
import com.mitavex.api.client.gui.ScareOverlay;
import com.mitavex.neoshim.NeoShimClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Fabric client entrypoint: NeoShim client setup plus client-side animation and dev aids. */
public final class MitavexApiFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        AnimationSync.registerClient();
        NeoShimClient.init();
        ScareOverlay.register();
        // Client-only dev conveniences, ticked at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Both dev aids are polled on every client tick, and the client instance passed in is
            // not used.
            AutoJoinWorld.onTick();
            ScreenTour.onTick();
        });
    }
}
