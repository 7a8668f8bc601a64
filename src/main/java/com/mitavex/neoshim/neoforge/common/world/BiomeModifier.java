package com.mitavex.neoshim.neoforge.common.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;

/** Sustituto de {@code net.neoforged.neoforge.common.world.BiomeModifier}. */
public interface BiomeModifier {
    /** Sobrecarga sin {@code RegistryAccess}; por defecto no hace nada. */
    default void modify(final Holder<Biome> biome, final Phase phase, final ModifiableBiomeInfo.BiomeInfo.Builder builder) {}

    /** Sobrecarga con {@code RegistryAccess}; delega en la anterior. */
    default void modify(
            final RegistryAccess registryAccess,
            final Holder<Biome> biome,
            final Phase phase,
            final ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // The default ignores registryAccess. BiomeModifiers always passes null here, so an
        // override of this overload must accept a null registryAccess.
        modify(biome, phase, builder);
    }

    /**
     * Its file is decoded with the codec that is registered under the JSON "type" id.
     */
    MapCodec<? extends BiomeModifier> codec();

    /** Fases, en el orden en que se aplican. */
    enum Phase {
        /**
         * Declaration order is application order. BiomeModifiers loops over values(), so
         * reordering these constants reorders the modifications.
         */
        BEFORE_EVERYTHING,
        ADD,
        REMOVE,
        MODIFY,
        AFTER_EVERYTHING
    }
}
