/*
 * Holds the entity being ticked in two phase types that share the base's entity field. Pre
 * implements ICancellableEvent while Post does not, so only the phase before the tick can be
 * stopped; Post only reports a tick that has finished.
 */
package com.mitavex.neoshim.neoforge.event.tick;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.Entity;

/**
 * Base class for the events fired around an entity's tick.
 */
public abstract class EntityTickEvent extends Event {
    private final Entity entity;

    protected EntityTickEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    /**
     * Fired before the entity ticks.
     * Cancelling it skips the tick.
     */
    public static class Pre extends EntityTickEvent implements ICancellableEvent {
        public Pre(Entity entity) {
            super(entity);
        }
    }

    /**
     * Fired after the entity ticked.
     */
    public static class Post extends EntityTickEvent {
        public Post(Entity entity) {
            super(entity);
        }
    }
}
