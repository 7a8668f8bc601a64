/*
 * Reports a mob together with the EntitySpawnReason it was spawned with. Listeners cannot cancel
 * the event or change either value, since both fields are final and have no setters.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

/**
 * Fired when a mob is finalised at spawn.
 */
public class FinalizeSpawnEvent extends Event {
    private final Mob entity;
    private final EntitySpawnReason spawnType;

    public FinalizeSpawnEvent(Mob entity, EntitySpawnReason spawnType) {
        this.entity = entity;
        this.spawnType = spawnType;
    }

    public Mob getEntity() { return entity; }

    public EntitySpawnReason getSpawnType() { return spawnType; }
}
