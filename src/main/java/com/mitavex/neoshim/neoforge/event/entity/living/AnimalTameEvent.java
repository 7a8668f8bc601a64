/*
 * Carries a tamed animal and the player doing the taming to listeners as a cancellable event;
 * neither value can be changed after construction.
 */
package com.mitavex.neoshim.neoforge.event.entity.living;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

/**
 * Fired when an animal is tamed.
 */
public class AnimalTameEvent extends Event implements ICancellableEvent {
    private final Animal entity;
    private Player tamer;

    public AnimalTameEvent(Animal entity, Player tamer) {
        this.entity = entity;
        this.tamer = tamer;
    }

    public Animal getEntity() { return entity; }

    public Player getTamer() { return tamer; }

    /**
     * Returns the same animal as getEntity, so the two accessors always agree.
     */
    public Animal getAnimal() { return entity; }
}
