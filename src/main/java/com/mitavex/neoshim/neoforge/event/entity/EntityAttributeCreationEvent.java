/*
 * Routes default attribute registrations from listeners into a sink supplied by the poster, which
 * decides where each entity type's attribute supplier ends up. The event holds no map of its own,
 * so nothing is stored or checked here.
 */
package com.mitavex.neoshim.neoforge.event.entity;

import com.mitavex.neoshim.bus.api.Event;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Fired so mods can give their living entity types default attributes.
 */
public class EntityAttributeCreationEvent extends Event {
    /**
     * Takes the entity type first and its attributes second, the same order put passes them.
     */
    private final BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> sink;

    public EntityAttributeCreationEvent(BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> sink) {
        this.sink = sink;
    }

    /**
     * Handed straight to the sink; a second put for the same type does whatever the sink does.
     */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        sink.accept(entity, map);
    }
}
