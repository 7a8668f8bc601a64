/*
 * Common-side Fabric startup that runs AnimationSync's common registration, then hooks one
 * SiteRespawns.Events handler into the end of every server tick.
 */
package com.mitavex.api.fabric;

import com.mitavex.api.animation.AnimationSync;
import com.mitavex.api.server.respawn.SiteRespawns;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/** Fabric entrypoint for common-side wiring. */
public final class MitavexApiFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        AnimationSync.registerCommon();

        SiteRespawns.Events siteRespawns = new SiteRespawns.Events();
        // The same handler instance receives every tick, so its state persists between ticks.
        ServerTickEvents.END_SERVER_TICK.register(siteRespawns::onServerTick);
    }
}
