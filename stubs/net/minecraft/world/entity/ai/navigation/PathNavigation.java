// Stand-in for the host (Minecraft): moves a mob toward a target a step each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private boolean done = true;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * This always returns true here, and the mob walks a straight line through blocks; the game
     * finds a path and returns false when there is none.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.done = false;
        return true;
    }

    public void tick() {
        if (done) {
            return;
        }
        double dx = targetX - mob.getX();
        double dz = targetZ - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance <= speed) {
            mob.setPos(targetX, nextY(targetY), targetZ);
            done = true;
        } else {
            mob.setPos(mob.getX() + dx / distance * speed, nextY(targetY), mob.getZ() + dz / distance * speed);
        }
    }

    /** The height the mob stands at while it moves toward a target at the given height. */
    protected abstract double nextY(double targetY);

    public boolean isDone() {
        return done;
    }
}
