// Stand-in for the host (Fabric API): keeps the biome modifications; apply runs them on a biome as world load does.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class BiomeModifications {
    private static final List<Entry> ENTRIES = new ArrayList<>();

    private BiomeModifications() {
    }

    public static BiomeModification create(Identifier id) {
        return new BiomeModification(id);
    }

    static synchronized void add(Entry entry) {
        ENTRIES.add(entry);
    }

    /** Launcher and tests: what world load does for each biome. Phase by phase, then in order of adding. */
    public static synchronized void apply(ResourceKey<Biome> key, Biome biome) {
        // Selectors get an unbound holder here, unlike Fabric, which hands them the biome's
        // registry holder. In Minecraft, calling value() on an unbound reference like this one
        // throws, so selectors in this stub can rely on the key but not on the biome it points to.
        Holder<Biome> holder = Holder.Reference.createStandAlone(new HolderOwner<>() {
        }, key);
        BiomeSelectionContext selection = new BiomeSelectionContext() {
            @Override
            public ResourceKey<Biome> getBiomeKey() {
                return key;
            }

            @Override
            public Holder<Biome> getBiomeHolder() {
                return holder;
            }
        };
        BiomeModificationContext context = new BiomeModificationContext() {
            @Override
            public GenerationSettingsContext getGenerationSettings() {
                return (step, feature) -> biome.getFeatures(step).add(feature);
            }

            @Override
            public MobSpawnSettingsContext getMobSpawnSettings() {
                return new MobSpawnSettingsContext() {
                    @Override
                    public void addSpawn(EntityType<?> type, int weight, IntProvider count) {
                        addSpawn(type.getCategory(),
                                new MobSpawnSettings.SpawnerData(type, count.getMinValue(), count.getMaxValue()), weight);
                    }

                    @Override
                    public void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data, int weight) {
                        biome.getMobSettings().getMobs(category).add(new Weighted<>(data, weight));
                    }
                };
            }
        };
        for (ModificationPhase phase : ModificationPhase.values()) {
            for (Entry entry : List.copyOf(ENTRIES)) {
                if (entry.phase() == phase && entry.selector().test(selection)) {
                    entry.modifier().accept(selection, context);
                }
            }
        }
    }

    record Entry(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
    }
}
