// Stand-in for the host (Fabric API): callback when an entity is loaded into a client level.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public final class ClientEntityEvents {
    public static final Event<Load> ENTITY_LOAD = Event.create(l -> (e, w) -> l.forEach(k -> k.onLoad(e, w)));

    private ClientEntityEvents() {
    }

    public interface Load {
        void onLoad(Entity entity, ClientLevel world);
    }
}
