// Stand-in for the host (Minecraft): a player's 36 main slots, armour and offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(41);
        this.player = player;
    }

    /** Puts the stack in the first empty slot; false when there is none. */
    public boolean add(ItemStack stack) {
        // Searches all 41 slots and never merges into a matching stack, unlike Minecraft, which
        // fills matching stacks and main slots only.
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack);
                return true;
            }
        }
        return false;
    }
}
