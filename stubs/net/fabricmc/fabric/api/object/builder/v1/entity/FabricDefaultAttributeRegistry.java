// Stand-in for the host (Fabric API): default attributes registered for living entity types.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> DEFAULTS = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    /** A later call for the same type replaces the earlier supplier. */
    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        DEFAULTS.put(type, supplier);
    }

    /** The suppliers registered so far, by type. */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getDefaults() {
        return DEFAULTS;
    }
}
