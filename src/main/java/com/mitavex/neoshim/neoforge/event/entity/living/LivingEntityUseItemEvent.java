/*
 * Carries the entity using an item, the stack in use and the remaining use duration. Entity and
 * stack are fixed, but duration is mutable, so a listener can change how long the use lasts and
 * the poster reads the value back after posting. Tick is the only concrete form.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Base class for events about a living entity using an item.
 */
public abstract class LivingEntityUseItemEvent extends Event {
    private final LivingEntity entity;
    private final ItemStack item;
    /**
     * The one non-final field. For example, a listener setting it from 20 to 0 makes getDuration
     * return 0, and a negative value is kept as is.
     */
    private int duration;

    protected LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) {
        this.entity = entity;
        this.item = item;
        this.duration = duration;
    }

    public LivingEntity getEntity() { return entity; }

    public ItemStack getItem() { return item; }

    /** Ticks of use left. */
    public int getDuration() { return duration; }

    /**
     * Stored as given, with no clamping; the poster reads it back as the new remaining use time.
     */
    public void setDuration(int duration) { this.duration = duration; }

    /**
     * Fired every tick while the item is in use.
     */
    public static class Tick extends LivingEntityUseItemEvent {
        public Tick(LivingEntity entity, ItemStack item, int duration) {
            super(entity, item, duration);
        }
    }
}
