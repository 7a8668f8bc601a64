// Stand-in for the host (Minecraft): navigation on the ground, where the mob keeps its height.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected double nextY(double targetY) {
        // The height never changes here; the game's ground paths climb and descend with the
        // terrain.
        return mob.getY();
    }
}
