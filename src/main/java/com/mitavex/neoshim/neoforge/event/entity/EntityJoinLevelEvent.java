/*
 * Reports an entity being added to a level, with the entity, the level and whether it came from
 * disk, all fixed at construction. It implements no cancellation interface, so a listener cannot
 * stop the join through this event.
 */
package com.mitavex.neoshim.neoforge.event.entity;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Fired when an entity is added to a level.
 */
public class EntityJoinLevelEvent extends Event {
    private final Entity entity;
    private final Level level;
    private final boolean loadedFromDisk;

    public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) {
        this.entity = entity;
        this.level = level;
        this.loadedFromDisk = loadedFromDisk;
    }

    public Entity getEntity() { return entity; }

    public Level getLevel() { return level; }

    /**
     * As given when the event was built; the Fabric hooks always pass false.
     */
    public boolean loadedFromDisk() { return loadedFromDisk; }
}
