package com.mitavex.neoshim.neoforge.event.entity.player;

import com.mitavex.neoshim.bus.api.Event;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Fired when a player fishes an item and the drops are determined.
 */
public class ItemFishedEvent extends Event {
    private final Player player;
    private final List<ItemStack> drops;

    public ItemFishedEvent(Player player, List<ItemStack> drops) {
        this.player = player;
        this.drops = drops;
    }

    public Player getEntity() { return player; }

    /**
     * Returns the list the constructor received, not a copy, so changes made through it reach the
     * caller's list if that list allows them.
     */
    public List<ItemStack> getDrops() { return drops; }
}
