/*
 * Gives listeners the stack whose tooltip is being built and the tooltip's line list. Listeners
 * append, insert or remove lines directly on that list. The event keeps the same reference and
 * never replaces it, so each listener sees the changes made by earlier ones.
 */
package com.mitavex.neoshim.neoforge.event.entity.player;

import com.mitavex.neoshim.bus.api.Event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Fired when an item's tooltip is built; lines added to the list are shown.
 */
public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final List<Component> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, List<Component> toolTip) {
        this.itemStack = itemStack;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return itemStack; }

    /**
     * The tooltip's own live list, not a copy.
     */
    public List<Component> getToolTip() { return toolTip; }
}
