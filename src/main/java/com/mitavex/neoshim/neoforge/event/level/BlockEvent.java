/*
 * Holds the level accessor, position and block state a block event concerns, all fixed at
 * construction. BreakEvent, the only subclass here, adds the breaking player and is cancellable.
 * Because the state is captured when the event is built, it can differ from what the level holds
 * later.
 */
package com.mitavex.neoshim.neoforge.event.level;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base class for events about a block in a level.
 */
public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    /** The block state at the position when the event was built. */
    public BlockState getState() { return state; }

    /**
     * Fired before a player breaks a block.
     * Cancelling it keeps the block in place.
     */
    public static class BreakEvent extends BlockEvent implements ICancellableEvent {
        /**
         * The player doing the breaking, fixed at construction.
         */
        private final Player player;

        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }
}
