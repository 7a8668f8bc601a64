/*
 * Describes a player picking up an item entity in two phases that share the player and item entity
 * held by the base. Pre is cancellable and carries a three-state answer listeners can set to block
 * the pickup. Post reports afterwards with the stack as it was before pickup, so a listener can
 * compare it with what remains on the item entity.
 */
package com.mitavex.neoshim.neoforge.event.entity.player;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.util.TriState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Base class for events about a player picking up an item entity.
 */
public abstract class ItemEntityPickupEvent extends Event {
    private final Player player;
    private final ItemEntity itemEntity;

    protected ItemEntityPickupEvent(Player player, ItemEntity itemEntity) {
        this.player = player;
        this.itemEntity = itemEntity;
    }

    public Player getPlayer() { return player; }

    public ItemEntity getItemEntity() { return itemEntity; }

    /**
     * Fired before the player touches the item.
     * Cancelling it, or setting canPickup to FALSE, stops the pickup.
     */
    public static class Pre extends ItemEntityPickupEvent implements ICancellableEvent {
        /**
         * Starts at DEFAULT, so an event no listener touches means no opinion. setCanPickup stores
         * any value it is given, null included.
         */
        private TriState canPickup = TriState.DEFAULT;

        public Pre(Player player, ItemEntity itemEntity) {
            super(player, itemEntity);
        }

        /**
         * DEFAULT until a listener sets it; DEFAULT and TRUE both let vanilla pickup run.
         */
        public TriState canPickup() { return canPickup; }

        public void setCanPickup(TriState canPickup) { this.canPickup = canPickup; }
    }

    /**
     * Fired after the player picked up some or all of the item.
     */
    public static class Post extends ItemEntityPickupEvent {
        private final ItemStack originalStack;

        public Post(Player player, ItemEntity itemEntity, ItemStack originalStack) {
            super(player, itemEntity);
            // Stored as passed, with no copy made here, so it stays independent of the item entity
            // only if the poster copied it.
            this.originalStack = originalStack;
        }

        /** A copy of the item entity's stack from before the pickup. */
        public ItemStack getOriginalStack() { return originalStack; }
    }
}
