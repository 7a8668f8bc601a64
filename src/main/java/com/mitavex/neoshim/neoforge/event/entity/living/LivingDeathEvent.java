/*
 * Reports a living entity's death together with the damage source that caused it. Both are set
 * once at construction, and the event is not cancellable, so listeners react to the death rather
 * than prevent it.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Fired after a living entity has died.
 */
public class LivingDeathEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() { return entity; }

    /** The damage that killed the entity. */
    public DamageSource getSource() { return source; }
}
