// Stand-in for the host (Fabric API): callbacks when an entity is added to or removed from a server level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = Event.create(l -> (e, w) -> l.forEach(c -> c.onLoad(e, w)));
    public static final Event<Unload> ENTITY_UNLOAD = Event.create(l -> (e, w) -> l.forEach(c -> c.onUnload(e, w)));

    private ServerEntityEvents() {
    }

    public interface Load {
        void onLoad(Entity entity, ServerLevel level);
    }

    public interface Unload {
        void onUnload(Entity entity, ServerLevel level);
    }
}
