/*
 * Carries a falling entity's fall distance and damage multiplier, both mutable, and is
 * cancellable. The poster builds it with the current values, lets listeners rewrite them or
 * cancel, then reads the values back.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.LivingEntity;

/**
 * Fired when a living entity is about to take fall damage.
 * Can change the distance and multiplier, or cancel the fall damage.
 */
public class LivingFallEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    /**
     * No range check. For example, halving a distance of 10.0 to 5.0 is kept exactly, and a
     * negative distance would be kept too.
     */
    private double distance;
    private float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, double distance, float damageMultiplier) {
        this.entity = entity;
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    public LivingEntity getEntity() { return entity; }

    public double getDistance() { return distance; }

    public float getDamageMultiplier() { return damageMultiplier; }

    /**
     * Both values are stored as given; the poster compares them with the originals to decide
     * whether to redo the fall damage.
     */
    public void setDistance(double distance) { this.distance = distance; }

    public void setDamageMultiplier(float damageMultiplier) { this.damageMultiplier = damageMultiplier; }
}
