/*
 * Pairs an attacking player with the entity being attacked, both fixed at construction. The player
 * is returned through getEntity rather than a getPlayer method, like the other player events here.
 * The event's only outcome is cancellation.
 */
package com.mitavex.neoshim.neoforge.event.entity.player;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Fired when a player attacks an entity.
 * Cancelling it stops the attack.
 */
public class AttackEntityEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final Entity target;

    public AttackEntityEvent(Player player, Entity target) {
        this.player = player;
        this.target = target;
    }

    /** The attacking player. */
    public Player getEntity() { return player; }

    public Entity getTarget() { return target; }
}
