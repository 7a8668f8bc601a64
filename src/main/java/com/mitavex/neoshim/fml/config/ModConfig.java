package com.mitavex.neoshim.fml.config;

import com.mitavex.neoshim.neoforge.common.ModConfigSpec;

import java.util.Locale;

/**
 * Registro de una {@link ModConfigSpec} para un mod, equivalente de
 * {@code net.neoforged.fml.config.ModConfig}. Sin nombre de archivo propio se usa
 * {@code <modid>-<tipo>.toml}.
 */
public class ModConfig {
    /** Tipos de config de NeoForge. */
    public enum Type {
        /**
         * Each name lowercased is the file suffix, e.g. SYNCED gives synced.
         */
        COMMON, CLIENT, SERVER, STARTUP, LOCAL, SYNCED;

        /** Sufijo de archivo ({@code CLIENT} -> {@code client}). */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        // A given fileName is used verbatim, with no mod id or .toml added. Null gives e.g.
        // mymod-common.toml for COMMON.
        this.fileName = fileName != null ? fileName : modId + "-" + type.extension() + ".toml";
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }
}
