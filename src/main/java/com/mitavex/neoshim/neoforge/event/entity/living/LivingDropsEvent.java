/*
 * Gives listeners the dying entity, its damage source and the collection of item entities to be
 * dropped. Listeners either edit the drops through that shared collection or cancel the event
 * outright. Nothing here copies or validates the items.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Fired when a living entity's drops are determined on death.
 */
public class LivingDropsEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    private final DamageSource source;
    /**
     * Kept as the poster's reference. If the poster passes an unmodifiable collection, a
     * listener's add or remove throws UnsupportedOperationException.
     */
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) {
        this.entity = entity;
        this.source = source;
        this.drops = drops;
    }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    /**
     * Returns the collection the constructor received, not a copy, so the poster sees what
     * listeners remove or add.
     */
    public Collection<ItemEntity> getDrops() { return drops; }
}
