package com.mitavex.neoshim.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * A {@link DeferredHolder} for Item that implements {@link ItemLike},
 * allowing it to be directly passed to methods expecting ItemLike arguments.
 * Also provides convenience methods for creating {@link ItemStack}s.
 */
public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {

    public DeferredItem(ResourceKey<Item> key, Supplier<T> value) {
        super(key, value);
    }

    @Override
    public Item asItem() {
        // The held value is itself the item, so no lookup through a block is needed.
        return get();
    }

    /**
     * Creates a new ItemStack of this item with a count of 1.
     */
    public ItemStack toStack() {
        return new ItemStack(get());
    }

    /**
     * Creates a new ItemStack of this item with the specified count.
     */
    public ItemStack toStack(int count) {
        // count goes straight to the ItemStack constructor; toStack() is the same with a count of
        // 1.
        return new ItemStack(get(), count);
    }
}
