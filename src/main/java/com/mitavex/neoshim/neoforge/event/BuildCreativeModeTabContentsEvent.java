/*
 * Lets listeners add items to one creative tab while its contents are built. Both accept overloads
 * end in the output the poster supplied; an item-like is first wrapped in a new stack. The event
 * collects nothing itself, and only the key tells listeners which tab is being filled.
 */
package com.mitavex.neoshim.neoforge.event;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Homólogo a {@code net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent}.
 */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final CreativeModeTab.Output output;

    public BuildCreativeModeTabContentsEvent(final ResourceKey<CreativeModeTab> tabKey, final CreativeModeTab.Output output) {
        this.tabKey = tabKey;
        this.output = output;
    }

    /** La pestaña que se está construyendo. */
    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** Añade una pila de un objeto a la pestaña. */
    public void accept(final ItemLike item) {
        // The ItemStack constructor taking an item-like makes a single-count stack, which then
        // takes the same path as any other stack.
        accept(new ItemStack(item));
    }

    /**
     * Handed straight to the tab's output, so stacks appear in the order they are accepted.
     */
    public void accept(final ItemStack stack) {
        output.accept(stack);
    }
}
