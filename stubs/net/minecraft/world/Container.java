// Stand-in for the host (Minecraft): a block or entity inventory made of slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return 64;
    }

    /**
     * This does nothing here; in the game every container must implement it.
     */
    default void setChanged() {
    }
}
