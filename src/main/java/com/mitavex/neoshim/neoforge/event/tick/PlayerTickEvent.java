/*
 * Holds the ticking player in two phase types, Pre and Post, which add nothing to the base. Unlike
 * the entity tick events, neither phase is cancellable, so listeners can act around a player's
 * tick but not skip it.
 */
package com.mitavex.neoshim.neoforge.event.tick;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.world.entity.player.Player;

/**
 * Base class for the events fired around a player's tick.
 */
public abstract class PlayerTickEvent extends Event {
    private final Player player;

    protected PlayerTickEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() { return player; }

    /**
     * Fired before the player ticks.
     */
    public static class Pre extends PlayerTickEvent {
        public Pre(Player player) {
            super(player);
        }
    }

    /**
     * Fired after the player ticked.
     */
    public static class Post extends PlayerTickEvent {
        public Post(Player player) {
            super(player);
        }
    }
}
