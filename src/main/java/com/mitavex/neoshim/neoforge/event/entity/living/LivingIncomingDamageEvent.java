/*
 * Reports damage about to hit a living entity: the target, the source and the amount, all final.
 * Listeners can read the amount but have no setter to change it, so their only lever is
 * cancellation.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Fired when a living entity is about to be damaged.
 * Cancelling it stops the damage.
 */
public class LivingIncomingDamageEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    private final DamageSource source;
    private final float amount;

    public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    /** The incoming damage, before any reduction. */
    public float getAmount() { return amount; }
}
