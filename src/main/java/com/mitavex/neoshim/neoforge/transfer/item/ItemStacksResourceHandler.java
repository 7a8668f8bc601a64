package com.mitavex.neoshim.neoforge.transfer.item;

import com.mitavex.neoshim.neoforge.transfer.ResourceHandler;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Live item handler over a {@link NonNullList} of {@link ItemStack}.
 */
public class ItemStacksResourceHandler implements ResourceHandler<ItemResource> {

    /**
     * Live storage; a list given to the constructor is not copied, so outside changes show here
     * without calling onContentsChanged.
     */
    protected final NonNullList<ItemStack> stacks;

    /** Create a handler of the requested size backed by an empty {@code NonNullList}. */
    public ItemStacksResourceHandler(int size) {
        // Every slot starts as ItemStack.EMPTY.
        this(NonNullList.withSize(size, ItemStack.EMPTY));
    }

    /** Wrap an existing {@code NonNullList} as live slot storage. */
    public ItemStacksResourceHandler(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public int size() {
        return stacks.size();
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(stacks.get(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return stacks.get(index).getCount();
    }

    /**
     * Replace a slot with the resource at the requested amount and notify the change hook.
     */
    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = stacks.get(index);
        // An empty resource or an amount of 0 or less clears the slot to ItemStack.EMPTY.
        stacks.set(index, resource.toStack(amount));
        // Runs after the slot is written; previous is the replaced stack.
        onContentsChanged(index, previous);
    }

    /** Per-slot change notification; {@code previousContents} is the stack that was in the slot before. */
    protected void onContentsChanged(int index, ItemStack previousContents) {}
}
