/*
 * Checks that SiteRespawns holds scheduled spawns per level and releases each one once its own
 * delay in server ticks has passed, whatever the scheduling order. Initializing MitavexApiFabric
 * wires up the server tick hook that drains the queue. Spawned entities stand at block centres, x
 * + 0.5 and z + 0.5, with Y unchanged. An entity factory that returns null is called once and
 * never again.
 */
package com.mitavex.api.server.respawn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.mitavex.api.fabric.MitavexApiFabric;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

class SiteRespawnsTest {
    /**
     * Positions are listed in the level's entity order, so the order in which spawns happened can
     * be checked.
     */
    private static List<List<Double>> sites(ServerLevel level) {
        return level.getAllEntities().stream().map(e -> List.of(e.getX(), e.getY(), e.getZ())).toList();
    }

    @Test
    void respawnsComeDueByTheirOwnDelaysAndANullSpawnIsDropped() {
        new MitavexApiFabric().onInitialize();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        EntityType<Entity> type = new EntityType<>(Entity::new, MobCategory.CREATURE);
        AtomicInteger nullCalls = new AtomicInteger();
        EntityType<Entity> none = new EntityType<>((t, l) -> {
            nullCalls.incrementAndGet();
            return null;
        }, MobCategory.CREATURE);
        SiteRespawns.schedule(level, type, new BlockPos(0, 70, 0), 3);
        SiteRespawns.schedule(level, none, new BlockPos(5, 5, 5), 1);
        // Scheduled last but due after one tick, so it spawns before the delay-3 site scheduled
        // first.
        SiteRespawns.schedule(level, type, new BlockPos(10, 60, 10), 1);

        server.tickServer();
        // Only the delay-1 site with a real factory has an entity; the null factory at (5, 5, 5)
        // produced nothing.
        assertEquals(List.of(List.of(10.5, 60.0, 10.5)), sites(level));
        // Added at the end of the tick, after the level ticked its entities.
        assertEquals(0, level.getAllEntities().get(0).tickCount);
        server.tickServer();
        // The delay-3 site is not yet due after two ticks.
        assertEquals(1, sites(level).size());
        server.tickServer();
        server.tickServer();
        // By the fourth tick the delay-3 site has spawned, appended after the first entity.
        assertEquals(List.of(List.of(10.5, 60.0, 10.5), List.of(0.5, 70.0, 0.5)), sites(level));
        // The null-returning factory ran only once across four ticks, so its entry was dropped
        // rather than retried.
        assertEquals(1, nullCalls.get());
    }
}
