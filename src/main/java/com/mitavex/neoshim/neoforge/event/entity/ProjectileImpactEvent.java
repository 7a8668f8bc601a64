/*
 * Carries a projectile and the hit result of its impact to listeners as a cancellable event. Both
 * values are set at construction, and nothing here offers a setter to change them.
 */
package com.mitavex.neoshim.neoforge.event.entity;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

/**
 * Fired when a projectile impacts something.
 */
public class ProjectileImpactEvent extends Event implements ICancellableEvent {
    private final Projectile entity;
    private HitResult ray;

    public ProjectileImpactEvent(Projectile entity, HitResult ray) {
        this.entity = entity;
        this.ray = ray;
    }

    public Projectile getEntity() { return entity; }

    public HitResult getRayTraceResult() { return ray; }
}
