/*
 * Drives CustomCollisionsNavigator tick by tick and checks that a mob reaches the target's X and Z
 * while keeping its own height. Walker is a minimal Mob subclass with its own EntityType so it can
 * be built in a test overworld.
 */
package com.mitavex.api.server.entity.collision;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

class CustomCollisionsNavigatorTest {
    static class Walker extends Mob {
        static final EntityType<Walker> TYPE = new EntityType<>(Walker::new, MobCategory.CREATURE);

        Walker(EntityType<Walker> type, Level level) {
            super(type, level);
        }
    }

    @Test
    void mobWalksToTheTargetOverTicksKeepingItsHeight() {
        Level level = new MinecraftServer().overworld();
        Walker mob = new Walker(Walker.TYPE, level);
        mob.setPos(0, 64, 0);
        CustomCollisionsNavigator navigator = new CustomCollisionsNavigator(mob, level);
        // The target lies 10 blocks away horizontally: a 6 by 8 offset gives the square root of 36
        // + 64. Six ticks are not enough to arrive, and the seventh ends exactly on (6, 8).
        assertTrue(navigator.moveTo(6, 70, 8, 1.5));
        for (int i = 0; i < 6; i++) {
            navigator.tick();
        }
        assertFalse(navigator.isDone());
        navigator.tick();
        assertTrue(navigator.isDone());
        assertEquals(6, mob.getX());
        // Y stays 64 even though moveTo asked for 70.
        assertEquals(64, mob.getY());
        assertEquals(8, mob.getZ());
    }
}
