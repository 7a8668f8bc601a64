package com.mitavex.neoshim.fml.loading;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Equivalente de {@code net.neoforged.fml.loading.FMLPaths}. Las rutas salen del
 * loader de Fabric, con los mismos nombres que en NeoForge.
 */
public enum FMLPaths {
    /** Directorio de juego. */
    GAMEDIR,
    /** Directorio de configuración. */
    CONFIGDIR,
    /** Directorio de mods ({@code gamedir/mods}). */
    MODSDIR;

    public Path get() {
        FabricLoader loader = FabricLoader.getInstance();
        return switch (this) {
            case GAMEDIR -> loader.getGameDir();
            case CONFIGDIR -> loader.getConfigDir();
            // Resolved from the game directory rather than asked of the loader. The folder is not
            // created.
            case MODSDIR -> loader.getGameDir().resolve("mods");
        };
    }
}
