// Stand-in for the host (Minecraft): the mobs a biome spawns, per category, with their weights.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class MobSpawnSettings {
    private final Map<MobCategory, List<Weighted<SpawnerData>>> spawners = new EnumMap<>(MobCategory.class);

    /** The live list: biome modifications add to it. */
    public List<Weighted<SpawnerData>> getMobs(MobCategory category) {
        return spawners.computeIfAbsent(category, c -> new ArrayList<>());
    }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }
}
