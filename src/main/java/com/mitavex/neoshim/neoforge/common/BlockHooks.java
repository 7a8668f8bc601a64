/*
 * Answers block queries. isLadder and canEntityDestroy first ask the block for its own answer
 * through Extensions.call, then fall back to the climbable tag or to allowing destruction.
 * isAreaLoaded and isBurning compute their results directly.
 */
package com.mitavex.neoshim.neoforge.common;

import com.mitavex.neoshim.Extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockHooks {
    private BlockHooks() {
    }

    public static boolean isAreaLoaded(LevelReader level, BlockPos center, int radius) {
        // Checks the cube reaching radius blocks in every direction; radius 2 around (10,64,10)
        // covers (8,62,8) to (12,66,12).
        return level.hasChunksAt(center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius));
    }

    public static boolean isLadder(BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
        Boolean custom = Extensions.call(state.getBlock(), null, "isLadder", new Class<?>[]{BlockState.class, LevelReader.class, BlockPos.class, LivingEntity.class}, state, level, pos, entity);
        // A null answer from the block falls back to the climbable tag.
        return custom != null ? custom : state.is(BlockTags.CLIMBABLE);
    }

    public static boolean isLadder(Block block, BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
        return isLadder(state, level, pos, entity);
    }

    public static boolean isBurning(BlockState state, BlockGetter level, BlockPos pos) {
        // && binds tighter than ||, so the LIT check only runs for campfire states, which have
        // that property. Fire and lava count as burning with no further check.
        return state.is(BlockTags.FIRE) || state.is(Blocks.LAVA) || state.is(BlockTags.CAMPFIRES) && state.getValue(CampfireBlock.LIT);
    }

    public static boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        Boolean custom = Extensions.call(state.getBlock(), null, "canEntityDestroy", new Class<?>[]{BlockState.class, BlockGetter.class, BlockPos.class, Entity.class}, state, level, pos, entity);
        // A null answer allows destruction; otherwise the block's own answer decides.
        return custom == null || custom;
    }
}
