// Stand-in for the host (Fabric API): level render callbacks, fired by the game each frame.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    /** Fired while the frame collects its submits, so mods can add their own. */
    public static final Event<CollectSubmits> COLLECT_SUBMITS = Event.create(listeners -> context -> {
        for (CollectSubmits listener : listeners) {
            listener.collectSubmits(context);
        }
    });

    private LevelRenderEvents() {
    }

    @FunctionalInterface
    public interface CollectSubmits {
        void collectSubmits(LevelRenderContext context);
    }
}
