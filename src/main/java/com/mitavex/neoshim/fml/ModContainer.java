package com.mitavex.neoshim.fml;

import com.mitavex.neoshim.fml.config.ModConfig;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Equivalente de {@code net.neoforged.fml.ModContainer}. Guarda las configs que
 * el mod registra con {@code container.registerConfig(...)}.
 */
public final class ModContainer {
    private final ModInfo info;

    public ModContainer(String modId, String displayName, String version) {
        // The version text is kept as given and parsed only when a part is asked for.
        this.info = new ModInfo(modId, displayName, new Version(version));
    }

    /**
     * Each registerConfig call appends, so registering the same type twice gives two entries.
     */
    private final List<ModConfig> configs = new ArrayList<>();

    /** Registra una config con el nombre de archivo por defecto ({@code <id>-<tipo>.toml}). */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Null makes ModConfig derive the name, e.g. mymod-client.toml.
        configs.add(new ModConfig(type, spec, getModId(), null));
    }

    /** Registra una config con nombre de archivo propio. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, getModId(), fileName));
    }

    /**
     * Puntos de extensión en NeoForge: aquí no tienen equivalente; se aceptan y
     * se ignoran para que el mismo código compile en ambos lados.
     */
    public <T> void registerExtensionPoint(Class<T> point, T extension) {}

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {}

    /** Configs registradas por el mod. */
    public List<ModConfig> configs() {
        // The live mutable list, not a copy.
        return configs;
    }

    public String getModId() {
        return info.getModId();
    }

    public ModInfo getModInfo() {
        return info;
    }

    /** Subconjunto de {@code ModInfo} de NeoForge. */
    public record ModInfo(String modId, String displayName, Version version) {
        public String getModId() {
            return modId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Version getVersion() {
            return version;
        }
    }

    /** Versión con acceso a sus partes, como {@code ArtifactVersion}. */
    public record Version(String text) {
        private int part(int index) {
            // Splits on dot, plus or dash: "1.20.4-beta" gives 1, 20, 4.
            String[] parts = text.split("[.+-]");
            try {
                // Missing, empty, non-numeric or int-overflowing parts read as 0, e.g. part 2 of
                // "1.2" or part 1 of "1.x.3".
                return index < parts.length ? Integer.parseInt(parts[index]) : 0;
            } catch (NumberFormatException notNumber) {
                return 0;
            }
        }

        public int getMajorVersion() {
            return part(0);
        }

        public int getMinorVersion() {
            return part(1);
        }

        public int getIncrementalVersion() {
            return part(2);
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
