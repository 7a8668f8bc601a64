// Stand-in for the host (Fabric API): before a player breaks a block; any callback returning false stops it.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = Event.create(l -> (w, p, pos, s, be) -> l.stream().allMatch(c -> c.beforeBlockBreak(w, p, pos, s, be)));

    private PlayerBlockBreakEvents() {
    }

    public interface Before {
        boolean beforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }
}
