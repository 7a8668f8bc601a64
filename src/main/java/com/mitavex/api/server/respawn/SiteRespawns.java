/*
 * Holds pending respawns in a static list that schedule adds to and the server tick handler
 * drains. Each entry counts down once per server tick. When it reaches zero, the entry is removed
 * and a new entity of its type is created and added to its level.
 */
package com.mitavex.api.server.respawn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;

/**
 * Respawns an entity at its site (a level and a position) a set number of server ticks after a mod
 * schedules it.
 */
public final class SiteRespawns {
    /**
     * Copy-on-write, so a respawn scheduled while the tick handler walks the list waits for the
     * next tick.
     */
    private static final List<Pending> PENDING = new CopyOnWriteArrayList<>();

    private SiteRespawns() {
    }

    /** A new entity of {@code type} appears at {@code pos} on the {@code delayTicks}-th server tick from now. */
    public static void schedule(ServerLevel level, EntityType<?> type, BlockPos pos, int delayTicks) {
        // A delay of 0 or 1 spawns on the next tick, since the countdown is tested after it is
        // lowered.
        PENDING.add(new Pending(level, type, pos, delayTicks));
    }

    private static final class Pending {
        private final ServerLevel level;
        private final EntityType<?> type;
        private final BlockPos pos;
        /**
         * Only the tick handler changes this.
         */
        private int remaining;

        private Pending(ServerLevel level, EntityType<?> type, BlockPos pos, int remaining) {
            this.level = level;
            this.type = type;
            this.pos = pos;
            this.remaining = remaining;
        }
    }

    /** Server tick handler; the Fabric entrypoint runs it at the end of every server tick. */
    public static final class Events {
        public void onServerTick(MinecraftServer server) {
            for (Pending pending : PENDING) {
                // Decrements before testing: a delay of 3 goes 2, 1, 0, so the entity appears on
                // the third tick.
                if (--pending.remaining > 0) {
                    continue;
                }
                // Removing during the loop is allowed, because the copy-on-write iterator walks a
                // snapshot.
                PENDING.remove(pending);
                // If create returns null, the entry is still dropped and nothing spawns.
                Entity entity = pending.type.create(pending.level, EntitySpawnReason.TRIGGERED);
                if (entity != null) {
                    // Centred on the block, standing on its floor.
                    entity.setPos(pending.pos.getX() + 0.5, pending.pos.getY(), pending.pos.getZ() + 0.5);
                    pending.level.addFreshEntity(entity);
                }
            }
        }
    }
}
