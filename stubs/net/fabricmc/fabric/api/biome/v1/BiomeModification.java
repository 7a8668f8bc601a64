// Stand-in for the host (Fabric API): a named set of biome modifications, each with its phase and selector.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public final class BiomeModification {
    private final Identifier id;

    BiomeModification(Identifier id) {
        this.id = id;
    }

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        BiomeModifications.add(new BiomeModifications.Entry(id, phase, selector, modifier));
        return this;
    }
}
