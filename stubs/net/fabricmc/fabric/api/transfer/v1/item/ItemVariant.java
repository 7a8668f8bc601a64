// Stand-in for the host (Fabric API): an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemVariant {
    private final ItemStack prototype;

    private ItemVariant(ItemStack prototype) {
        this.prototype = prototype;
    }

    public static ItemVariant of(ItemStack stack) {
        return new ItemVariant(stack.copyWithCount(1));
    }

    public static ItemVariant of(Item item) {
        return of(new ItemStack(item));
    }

    public boolean isBlank() {
        return prototype.isEmpty();
    }

    public Item getItem() {
        return prototype.getItem();
    }

    public boolean matches(ItemStack stack) {
        return ItemStack.isSameItemSameComponents(prototype, stack);
    }

    public ItemStack toStack() {
        return toStack(1);
    }

    public ItemStack toStack(int count) {
        return prototype.copyWithCount(count);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ItemVariant other && ItemStack.isSameItemSameComponents(prototype, other.prototype);
    }

    @Override
    public int hashCode() {
        return Objects.hash(prototype.getItem(), prototype.getComponents());
    }

    @Override
    public String toString() {
        return "ItemVariant[" + prototype.getItem() + "]";
    }
}
