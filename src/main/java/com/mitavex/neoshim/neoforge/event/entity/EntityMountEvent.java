package com.mitavex.neoshim.neoforge.event.entity;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Fired when an entity mounts or dismounts another entity.
 */
public class EntityMountEvent extends Event implements ICancellableEvent {
    private final Entity mounting;
    private final Entity mounted;
    private final Level level;
    private final boolean isMounting;

    public EntityMountEvent(Entity mounting, Entity mounted, Level level, boolean isMounting) {
        this.mounting = mounting;
        this.mounted = mounted;
        this.level = level;
        this.isMounting = isMounting;
    }

    /** The entity that is mounting or dismounting. */
    public Entity getEntity() { return mounting; }

    /**
     * Returns the same entity as getEntity, so listeners can use either name.
     */
    public Entity getEntityMounting() { return mounting; }

    /** The entity that is being ridden. */
    public Entity getEntityBeingMounted() { return mounted; }

    public Level getLevel() { return level; }

    public boolean isMounting() { return isMounting; }

    /**
     * Always the negation of isMounting, so one event covers both directions and never reports
     * both or neither.
     */
    public boolean isDismounting() { return !isMounting; }
}
