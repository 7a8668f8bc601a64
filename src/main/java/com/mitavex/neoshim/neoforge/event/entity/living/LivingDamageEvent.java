/*
 * Shares an entity, a damage source and a damage amount between two nested events: Pre, whose
 * listeners may change the amount, and Post, which only reports it. Both start with the new damage
 * equal to the original, so if no listener acts, getNewDamage returns the amount passed in.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Abstract base class for damage-related events.
 */
public abstract class LivingDamageEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    /**
     * Protected so that only Pre needs to expose a setter; Post inherits the field but never
     * writes it.
     */
    protected float newDamage;
    private final float originalDamage;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source, float damage) {
        this.entity = entity;
        this.source = source;
        this.originalDamage = damage;
        this.newDamage = damage;
    }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    public float getOriginalDamage() { return originalDamage; }

    public float getNewDamage() { return newDamage; }

    /**
     * Fired before damage is applied.
     * Can modify the damage.
     */
    public static class Pre extends LivingDamageEvent {
        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source, damage);
        }

        /**
         * Changes only newDamage; for example, after 6.0 is set to 2.0, getOriginalDamage still
         * returns 6.0 and getNewDamage returns 2.0.
         */
        public void setNewDamage(float damage) { this.newDamage = damage; }
    }

    /**
     * Fired after damage has been applied.
     */
    public static class Post extends LivingDamageEvent {
        public Post(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source, damage);
        }
    }
}
