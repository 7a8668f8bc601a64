// Stand-in for the host (Fabric API): callback when a player starts tracking an entity.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
    public static final Event<StartTracking> START_TRACKING = Event.create(l -> (e, p) -> l.forEach(c -> c.onStartTracking(e, p)));

    private EntityTrackingEvents() {
    }

    public interface StartTracking {
        void onStartTracking(Entity trackedEntity, ServerPlayer player);
    }
}
