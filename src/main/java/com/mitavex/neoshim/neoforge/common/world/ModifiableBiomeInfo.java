/*
 * Wraps one biome's Fabric modification context in the builder and settings objects that modifier
 * code calls, forwarding each addition straight into Fabric with nothing buffered. The builder
 * makes a fresh record on each getter call, but all of them share the same context, so changes
 * made through any of them land on the same biome. Features are added by registry key, and spawns
 * by category, spawner data and weight.
 */
package com.mitavex.neoshim.neoforge.common.world;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.minecraft.core.Holder;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * La vista mutable de un bioma, como el {@code net.neoforged.neoforge.common.world} de NeoForge:
 * {@code builder.getGenerationSettings().getFeatures(step).add(holder)},
 * {@code builder.getMobSpawnSettings().addSpawn(type, category, weight, count)}.
 *
 * <p>Sobre la API de modificadores de bioma de Fabric.
 */
public final class ModifiableBiomeInfo {
    private ModifiableBiomeInfo() {}

    public static final class BiomeInfo {
        private BiomeInfo() {}

        /** El {@code ModifiableBiomeInfo.BiomeInfo.Builder} que recibe {@code modify(...)}. */
        public static final class Builder {
            private final BiomeModificationContext context;

            public Builder(final BiomeModificationContext context) {
                this.context = context;
            }

            public GenerationSettings getGenerationSettings() {
                return new GenerationSettings(context.getGenerationSettings());
            }

            public SpawnSettings getMobSpawnSettings() {
                return new SpawnSettings(context.getMobSpawnSettings());
            }
        }
    }

    /**
     * Each getFeatures call builds a new Features view over the same context and step; no feature
     * list is kept here.
     */
    public record GenerationSettings(BiomeModificationContext.GenerationSettingsContext context) {
        public Features getFeatures(final GenerationStep.Decoration step) {
            return new Features(context, step);
        }

        /**
         * Returns this so that additions can be chained.
         */
        public GenerationSettings addFeature(final GenerationStep.Decoration step, final Holder<PlacedFeature> feature) {
            getFeatures(step).add(feature);
            return this;
        }
    }

    public record Features(
            BiomeModificationContext.GenerationSettingsContext context, GenerationStep.Decoration step) {
        public boolean add(final Holder<PlacedFeature> feature) {
            // Fabric takes a key, so only a holder that carries one adds anything; the return is
            // true either way.
            feature.unwrapKey().ifPresent(key -> context.addFeature(step, key));
            return true;
        }
    }

    public record SpawnSettings(BiomeModificationContext.MobSpawnSettingsContext context) {
        public Spawners getSpawner(final MobCategory category) {
            return new Spawners(context, category);
        }

        public SpawnSettings addSpawn(
                final EntityType<?> type, final MobCategory category, final int weight, final IntProvider count) {
            // The count provider is reduced to its bounds: a provider ranging from 2 to 4 becomes
            // spawner data with minimum 2 and maximum 4, while the weight goes to Fabric
            // separately.
            context.addSpawn(category, new MobSpawnSettings.SpawnerData(type, count.getMinValue(), count.getMaxValue()), weight);
            return this;
        }

        public SpawnSettings addSpawn(
                final MobCategory category, final MobSpawnSettings.SpawnerData data, final int weight) {
            context.addSpawn(category, data, weight);
            return this;
        }
    }

    public record Spawners(BiomeModificationContext.MobSpawnSettingsContext context, MobCategory category) {
        public boolean add(final MobSpawnSettings.SpawnerData data) {
            // Without an explicit weight, the spawn is added with weight 1.
            context.addSpawn(category, data, 1);
            return true;
        }

        public boolean add(final MobSpawnSettings.SpawnerData data, final int weight) {
            context.addSpawn(category, data, weight);
            return true;
        }
    }
}
