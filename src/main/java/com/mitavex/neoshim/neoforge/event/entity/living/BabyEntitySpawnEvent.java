/*
 * Bundles the two parent mobs, the player credited with the breeding and the resulting child into
 * one event. It does not implement ICancellableEvent, so listeners can only read these values,
 * which are all fixed at construction.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Fired when a baby entity is spawned.
 */
public class BabyEntitySpawnEvent extends Event {
    private final Mob parentA;
    private final Mob parentB;
    private final Player causedBy;
    private final AgeableMob child;

    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, Player causedBy, AgeableMob child) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.causedBy = causedBy;
        this.child = child;
    }

    public Mob getParentA() { return parentA; }
    public Mob getParentB() { return parentB; }
    /**
     * Returns whatever player was passed in; the constructor does not check it for null.
     */
    public Player getCausedByPlayer() { return causedBy; }
    public AgeableMob getChild() { return child; }
}
