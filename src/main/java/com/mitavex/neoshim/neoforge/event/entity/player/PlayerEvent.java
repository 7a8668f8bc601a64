/*
 * Holds the player an event concerns and groups several player events as nested subclasses: login,
 * logout, cloning, respawn and starting to track an entity. Each stores extra data fixed at
 * construction, and none is cancellable, so listeners observe these moments rather than stop them.
 * Clone is the one event with two players: the base holds the new player and a separate field
 * holds the old one.
 */
package com.mitavex.neoshim.neoforge.event.entity.player;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Base class for events about a player.
 */
public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    /**
     * Named getEntity like the other entity-based events, and typed as Player so callers need no
     * cast.
     */
    public Player getEntity() { return player; }

    /**
     * Fired when a player joins the server.
     */
    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    /**
     * Fired when a player leaves the server.
     */
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }

    /**
     * Fired when a new player entity is made from an old one, after death or on leaving the End.
     * getEntity is the new player.
     */
    public static class Clone extends PlayerEvent {
        private final Player original;
        /**
         * Set by the poster. In the class comment's two cases, true means the clone follows a
         * death and false means it follows leaving the End.
         */
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player original, boolean wasDeath) {
            super(newPlayer);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        /** The old player entity, whose data can be copied over. */
        public Player getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }

    /**
     * Fired after a player has respawned.
     */
    public static class PlayerRespawnEvent extends PlayerEvent {
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered) {
            super(player);
            this.endConquered = endConquered;
        }

        /** True when the respawn comes from leaving the End rather than from death. */
        public boolean isEndConquered() { return endConquered; }
    }

    /**
     * Fired when a player starts tracking an entity, so its data can be sent to that player.
     */
    public static class StartTracking extends PlayerEvent {
        /**
         * The entity whose tracking began, fixed at construction. A listener sending data sends
         * this entity's data to the event's player.
         */
        private final Entity target;

        public StartTracking(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
