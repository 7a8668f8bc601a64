/*
 * Pairs a dropped item entity with the player who dropped it, both fixed at construction. The item
 * entity already exists when the event is built, so a listener can inspect it before deciding
 * whether to cancel.
 */
package com.mitavex.neoshim.neoforge.event.entity.item;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Fired when a player drops an item.
 * Cancelling it discards the dropped item entity.
 */
public class ItemTossEvent extends Event implements ICancellableEvent {
    private final ItemEntity entity;
    private final Player player;

    public ItemTossEvent(ItemEntity entity, Player player) {
        this.entity = entity;
        this.player = player;
    }

    /** The item entity that was dropped. */
    public ItemEntity getEntity() { return entity; }

    /** The player who dropped it. */
    public Player getPlayer() { return player; }
}
