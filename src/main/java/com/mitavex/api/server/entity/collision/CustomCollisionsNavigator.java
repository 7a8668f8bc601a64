package com.mitavex.api.server.entity.collision;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;

/** Ground navigation with no custom behaviour on top of the vanilla one. */
public class CustomCollisionsNavigator extends GroundPathNavigation {
    /**
     * This passes straight to GroundPathNavigation, so mobs using it get vanilla ground pathing
     * unchanged.
     */
    public CustomCollisionsNavigator(Mob mob, Level level) {
        super(mob, level);
    }
}
