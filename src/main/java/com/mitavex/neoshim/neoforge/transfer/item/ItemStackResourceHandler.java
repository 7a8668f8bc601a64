package com.mitavex.neoshim.neoforge.transfer.item;

import com.mitavex.neoshim.neoforge.transfer.ResourceHandler;

import net.minecraft.world.item.ItemStack;

/**
 * Single-slot item handler backing one {@link ItemStack}.
 * {@link #onRootCommit} is called once at the root transaction end.
 */
public abstract class ItemStackResourceHandler implements ResourceHandler<ItemResource> {

    /**
     * Read live each time; the Fabric bridge copies it only before the first write.
     */
    protected abstract ItemStack getStack();

    protected abstract void setStack(ItemStack stack);

    /** Whether the given resource may be inserted; accepts everything by default. */
    protected boolean isValid(ItemResource resource) {
        return true;
    }

    /** Capacity for the given resource: its max stack size, or 64 when empty. */
    protected int getCapacity(ItemResource resource) {
        // E.g. 16 for an item that stacks to 16.
        return resource.isEmpty() ? 64 : resource.toStack().getMaxStackSize();
    }

    /** Called at the root transaction end (no-op by default). {@code originalState} is the content before the first mutation. */
    protected void onRootCommit(ItemStack originalState) {}

    @Override
    public int size() {
        // Exactly one slot; the slot arguments below are ignored.
        return 1;
    }

    @Override
    public ItemResource getResource(int slot) {
        // Count-1 resource; the amount comes from getAmountAsLong.
        return ItemResource.of(getStack());
    }

    @Override
    public long getAmountAsLong(int slot) {
        return getStack().getCount();
    }

    /** Method bridges for adapters in another package (the access helpers are {@code protected}). */
    public ItemStack neoshim$getStack() { return getStack(); }

    public void neoshim$setStack(ItemStack stack) { setStack(stack); }

    public boolean neoshim$isValid(ItemResource resource) { return isValid(resource); }

    public int neoshim$getCapacity(ItemResource resource) { return getCapacity(resource); }

    /**
     * From FabricTransfer this gets ItemStack.EMPTY when the stack was never set during the
     * transaction.
     */
    public void neoshim$onRootCommit(ItemStack originalState) { onRootCommit(originalState); }
}
