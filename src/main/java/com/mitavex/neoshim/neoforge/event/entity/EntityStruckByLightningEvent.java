/*
 * Holds the struck entity and the bolt that struck it, both fixed at construction. The event's
 * only decision is cancellation, which comes through ICancellableEvent rather than through any
 * field here.
 */
package com.mitavex.neoshim.neoforge.event.entity;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;

/**
 * Fired when an entity is struck by lightning.
 * Cancelling it spares the entity the strike.
 */
public class EntityStruckByLightningEvent extends Event implements ICancellableEvent {
    private final Entity entity;
    private final LightningBolt lightning;

    public EntityStruckByLightningEvent(Entity entity, LightningBolt lightning) {
        this.entity = entity;
        this.lightning = lightning;
    }

    public Entity getEntity() { return entity; }

    public LightningBolt getLightning() { return lightning; }
}
