/*
 * Holds the living entity an event concerns, fixed at construction. LivingJumpEvent, the only
 * concrete form here, adds nothing and is not cancellable, so listeners can react to a jump but
 * not stop it through the event.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.LivingEntity;

/**
 * Base class for events about a living entity.
 */
public abstract class LivingEvent extends Event {
    private final LivingEntity entity;

    protected LivingEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() { return entity; }

    /**
     * Fired when a living entity jumps.
     */
    public static class LivingJumpEvent extends LivingEvent {
        public LivingJumpEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
