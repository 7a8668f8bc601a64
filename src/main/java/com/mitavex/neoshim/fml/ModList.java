/*
 * Answers mod queries from Fabric Loader through one shared instance; each lookup builds a fresh
 * ModContainer from Fabric metadata, so configs registered on one returned container are not kept
 * for later calls.
 */
package com.mitavex.neoshim.fml;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;

/** Equivalente de {@code net.neoforged.fml.ModList}, respaldado por Fabric Loader. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    /** Contenedor de un mod cargado, si existe. */
    public Optional<ModContainer> getModContainerById(String modId) {
        // Empty when Fabric does not know the id.
        return FabricLoader.getInstance().getModContainer(modId)
                .map(c -> new ModContainer(modId, c.getMetadata().getName(),
                        c.getMetadata().getVersion().getFriendlyString()));
    }

    public boolean isLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
