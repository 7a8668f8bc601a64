/*
 * Writes biome modifier files into a mod's data folder, registers codecs for two modifier types,
 * and applies modifiers to one biome through the Fabric biome hook. AddOre records every phase it
 * is called with and adds a placed feature in the ADD phase; Broken decodes fine but throws when
 * applied; a third file names a type with no codec. The asserts expect the bad files to be skipped
 * while the good one runs in every phase in declared order.
 */
package com.mitavex.neoshim.neoforge.common.world;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.Test;

class BiomeModifiersTest {
    static final ResourceKey<Registry<PlacedFeature>> PLACED = ResourceKey.createRegistryKey(
            Identifier.withDefaultNamespace("worldgen/placed_feature"));
    /**
     * Shared with AddOre; each modify call adds the phase it was given.
     */
    static final List<BiomeModifier.Phase> PHASES = new ArrayList<>();

    record AddOre(String feature) implements BiomeModifier {
        /**
         * Reads and writes the modifier as a single string field named "feature".
         */
        static final MapCodec<AddOre> CODEC = Codec.STRING.xmap(AddOre::new, AddOre::feature).fieldOf("feature");

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            PHASES.add(phase);
            // Other phases are only recorded, so the feature is added exactly once.
            if (phase == Phase.ADD) {
                builder.getGenerationSettings().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES)
                        .add(Holder.Reference.createStandAlone(new HolderOwner<>() {}, ResourceKey.create(PLACED, Identifier.parse(feature))));
            }
        }

        @Override
        public MapCodec<AddOre> codec() {
            return CODEC;
        }
    }

    record Broken() implements BiomeModifier {
        /**
         * Decodes from a "reason" string and ignores its value.
         */
        static final MapCodec<Broken> CODEC = Codec.STRING.xmap(s -> new Broken(), b -> "").fieldOf("reason");

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            throw new IllegalStateException("broken");
        }

        @Override
        public MapCodec<Broken> codec() {
            return CODEC;
        }
    }

    @Test
    void dataFileModifiersAddFeatureInPhaseOrder() throws Exception {
        Path root = Files.createTempDirectory("biomemod");
        // Modifier files are read from data, then the mod id, then neoforge/biome_modifier under
        // the mod's root.
        Path dir = Files.createDirectories(root.resolve("data/ghouls/neoforge/biome_modifier"));
        // a.json decodes but throws in modify, and c.json names "ghouls:nope", which has no codec;
        // neither may stop b.json.
        Files.writeString(dir.resolve("a.json"), "{\"type\":\"ghouls:broken\",\"reason\":\"x\"}");
        Files.writeString(dir.resolve("b.json"), "{\"type\":\"ghouls:add_ore\",\"feature\":\"ghouls:bone_ore\"}");
        Files.writeString(dir.resolve("c.json"), "{\"type\":\"ghouls:nope\"}");
        // Passing the root lets the loader find the data files under this mod.
        FabricLoader.getInstance().addMod("ghouls", "Ghouls", "1.0", root);
        BiomeModifiers.registerCodec(Identifier.parse("ghouls:add_ore"), AddOre.CODEC);
        BiomeModifiers.registerCodec(Identifier.parse("ghouls:broken"), Broken.CODEC);

        Biome biome = new Biome();
        BiomeModifications.apply(ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("worldgen/biome")),
                Identifier.withDefaultNamespace("plains")), biome);

        // One call per phase, in the enum's order, shows AddOre ran in every phase even though
        // Broken throws.
        assertEquals(List.of(BiomeModifier.Phase.values()), PHASES);
        // The biome's UNDERGROUND_ORES list must end up holding only the bone ore key.
        assertEquals(List.of(ResourceKey.create(PLACED, Identifier.parse("ghouls:bone_ore"))),
                biome.getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES));
    }
}
