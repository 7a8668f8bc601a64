// Stand-in for the host (Fabric API): what a biome modification may change in the selected biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    MobSpawnSettingsContext getMobSpawnSettings();

    interface GenerationSettingsContext {
        void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);
    }

    interface MobSpawnSettingsContext {
        /** Spawns in the category of the entity type, count drawn from count. */
        void addSpawn(EntityType<?> type, int weight, IntProvider count);

        void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data, int weight);
    }
}
