/*
 * An immutable item-plus-components key with the count stripped. It compares equal when item and
 * components match. Amounts are supplied separately when it is turned back into stacks.
 */
package com.mitavex.neoshim.neoforge.transfer.item;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Immutable single item resource (count 1) with NeoForge item/component semantics (dual with ItemVariant). */
public final class ItemResource {
    /**
     * Shared instance returned for empty stacks and for AIR, so every empty resource behaves the
     * same.
     */
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);
    private final ItemStack prototype; // count 1, never mutated

    private ItemResource(ItemStack prototype) {
        this.prototype = prototype;
    }

    public static ItemResource of(ItemStack stack) {
        // copyWithCount detaches the key from the caller's stack, e.g. 32 diamonds become a
        // 1-diamond prototype.
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1));
    }

    public static ItemResource of(Item item) {
        return item == Items.AIR ? EMPTY : new ItemResource(new ItemStack(item));
    }

    public boolean isEmpty() {
        return prototype.isEmpty();
    }

    public Item getItem() {
        return prototype.getItem();
    }

    public ItemStack toStack(int amount) {
        // toStack(16) on a diamond resource gives a new 16-stack with the same components; amount
        // 0 or below gives EMPTY.
        return isEmpty() || amount <= 0 ? ItemStack.EMPTY : prototype.copyWithCount(amount);
    }

    public ItemStack toStack() {
        return toStack(1);
    }

    public boolean matches(ItemStack stack) {
        // Count is ignored, so a 64-stack matches a count-1 prototype.
        return ItemStack.isSameItemSameComponents(prototype, stack);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ItemResource other)) return false;
        // All empty resources are equal to each other; otherwise item and components decide.
        return isEmpty() ? other.isEmpty() : ItemStack.isSameItemSameComponents(prototype, other.prototype);
    }

    @Override
    public int hashCode() {
        // Hashes the same item and components that equals compares, and 0 for empty, keeping the
        // two consistent.
        return isEmpty() ? 0 : Objects.hash(prototype.getItem(), prototype.getComponents());
    }
}
