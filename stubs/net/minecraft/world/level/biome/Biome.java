// Stand-in for the host (Minecraft): a biome with the features it places per step and the mobs it spawns.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Biome {
    private final Map<GenerationStep.Decoration, List<ResourceKey<PlacedFeature>>> features =
            new EnumMap<>(GenerationStep.Decoration.class);
    private final MobSpawnSettings mobSettings = new MobSpawnSettings();

    /** The live list of a step: biome modifications add to it. */
    public List<ResourceKey<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
        return features.computeIfAbsent(step, s -> new ArrayList<>());
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }
}
