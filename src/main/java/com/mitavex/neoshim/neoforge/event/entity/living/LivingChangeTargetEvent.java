/*
 * Lets listeners see and replace the target a living entity is about to take, or cancel the change
 * outright. The entity and the original target stay as constructed, while only the proposed new
 * target can be swapped.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.LivingEntity;

/**
 * Fired when a living entity changes its target.
 */
public class LivingChangeTargetEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    private LivingEntity originalTarget;
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget, LivingEntity newTarget) {
        this.entity = entity;
        this.originalTarget = originalTarget;
        this.newTarget = newTarget;
    }

    public LivingEntity getEntity() { return entity; }

    public LivingEntity getOriginalAboutToBeSetTarget() { return originalTarget; }
    public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }

    /**
     * Replaces only the proposed target; getOriginalAboutToBeSetTarget keeps returning the
     * constructor value, so listeners can always compare the two.
     */
    public void setNewAboutToBeSetTarget(LivingEntity newTarget) { this.newTarget = newTarget; }
}
