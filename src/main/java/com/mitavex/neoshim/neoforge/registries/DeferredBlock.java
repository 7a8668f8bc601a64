package com.mitavex.neoshim.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/**
 * A {@link DeferredHolder} for Block that implements {@link ItemLike},
 * allowing it to be directly passed to methods expecting ItemLike arguments.
 */
public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> implements ItemLike {

    public DeferredBlock(ResourceKey<Block> key, Supplier<T> value) {
        super(key, value);
    }

    @Override
    public Item asItem() {
        // Calls get(), so the block must already be available; the item comes from the block's own
        // asItem.
        return get().asItem();
    }
}
