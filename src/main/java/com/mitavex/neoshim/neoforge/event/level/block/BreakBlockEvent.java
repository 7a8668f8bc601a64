package com.mitavex.neoshim.neoforge.event.level.block;

import com.mitavex.neoshim.neoforge.event.level.BlockEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fired when a block is broken by a player.
 * Extends {@link BlockEvent.BreakEvent}.
 */
public class BreakBlockEvent extends BlockEvent.BreakEvent {
    /**
     * Adds no state or behaviour; every argument is forwarded unchanged to BlockEvent.BreakEvent.
     */
    public BreakBlockEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
        super(level, pos, state, player);
    }
}
