/*
 * Builds BlockEntityType instances from a factory and a group of blocks; every overload ends in
 * the varargs form, which puts the blocks into an immutable set.
 */
package com.mitavex.neoshim;

import java.util.Collection;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityTypes {
    private BlockEntityTypes() {}

    public static <T extends BlockEntity> BlockEntityType<T> of(
            BlockEntityType.BlockEntitySupplier<? extends T> factory,
            boolean onlyOpCanSetNbt, Block... blocks) {
        return of(factory, blocks);
    }

    public static <T extends BlockEntity> BlockEntityType<T> of(
            BlockEntityType.BlockEntitySupplier<? extends T> factory,
            Collection<? extends Block> blocks) {
        // Turns the collection into an array so it can reach the varargs overload; the empty
        // Block[0] only sets the array type.
        return of(factory, blocks.toArray(new Block[0]));
    }

    public static <T extends BlockEntity> BlockEntityType<T> of(
            BlockEntityType.BlockEntitySupplier<? extends T> factory,
            Collection<? extends Block> blocks, boolean onlyOpCanSetNbt) {
        // Takes the same collection-to-array path as the overload above.
        return of(factory, blocks.toArray(new Block[0]));
    }

    public static <T extends BlockEntity> BlockEntityType<T> of(
            BlockEntityType.BlockEntitySupplier<? extends T> factory, Block... blocks) {
        // Set.of throws on a null or repeated block, so each block may be listed once.
        return new BlockEntityType<>(factory, Set.of(blocks));
    }
}
