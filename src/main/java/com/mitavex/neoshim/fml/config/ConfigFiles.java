/*
 * Loads each config a mod container registered from a TOML file under the config directory, or
 * writes a new file with defaults when none exists. It remembers the file for each spec, so that
 * save can write the current values back. Loading walks the spec's values, not the file's keys,
 * and parses each raw TOML value through the value itself. Writing always rebuilds the whole file
 * from the spec, with each value's comment and range, then the section comments.
 */
package com.mitavex.neoshim.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.ModContainer;
import com.mitavex.neoshim.fml.loading.FMLPaths;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec.ConfigValue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Lee y escribe en TOML las configs de un mod, bajo {@code config/}. Un archivo
 * que falta se crea con los valores por defecto y sus comentarios.
 */
public final class ConfigFiles {
    /** The file each spec was loaded from, for save. */
    private static final Map<ModConfigSpec, Path> FILES = new HashMap<>();

    private ConfigFiles() {}

    /** Carga (o crea) el archivo de cada config registrada por el mod. */
    public static void load(ModContainer container, IEventBus modBus) {
        // modBus is unused: there is no config event to post on it.
        for (ModConfig config : container.configs()) {
            ModConfigSpec spec = config.getSpec();
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
            if (Files.exists(file)) {
                // The file was just found to exist, so THROW_ERROR fires only if it disappears
                // between that check and this parse.
                CommentedConfig toml = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
                // Keys in the file that the spec does not define are ignored.
                for (ConfigValue<?> value : spec.values()) {
                    Object raw = toml.get(value.getPath());
                    // A value missing from the file keeps its default.
                    if (raw != null) {
                        read(value, raw);
                    }
                }
            } else {
                // A missing file is written from the defaults, and nothing is read back from it.
                write(spec, file, ConfigValue::getDefault);
            }
            // Loading the same spec again replaces the file recorded for it.
            FILES.put(spec, file);
            // Reached on both branches, so the spec is marked loaded whether its file was read or
            // created.
            spec.markLoaded();
        }
    }

    /** Guarda los valores actuales en el archivo del que se cargó la spec. */
    public static void save(ModConfigSpec spec) {
        // A spec never passed through load has no recorded file, so save does nothing for it.
        Path file = FILES.get(spec);
        if (file != null) {
            // REPLACE rewrites the whole file, so anything outside the spec's keys and comments is
            // not kept.
            write(spec, file, ConfigValue::get);
        }
    }

    /**
     * The type parameter ties parse's result to set's argument for the same value.
     */
    private static <T> void read(ConfigValue<T> value, Object raw) {
        // set clamps ranges and turns null into the default.
        value.set(value.parse(raw));
    }

    private static void write(ModConfigSpec spec, Path file, Function<ConfigValue<?>, Object> source) {
        // Insertion order is kept, so values appear in the file in spec order.
        CommentedConfig toml = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : spec.values()) {
            Object current = source.apply(value);
            // Enums by name, which EnumValue.parse reads back.
            toml.set(value.getPath(), current instanceof Enum<?> e ? e.name() : current);
            toml.setComment(value.getPath(), comment(value));
        }
        spec.sectionComments().forEach(toml::setComment);
        // Creates the config directory on the first write.
        file.getParent().toFile().mkdirs();
        TomlFormat.instance().createWriter().write(toml, file, WritingMode.REPLACE);
    }

    private static String comment(ConfigValue<?> value) {
        // The value's comment, then its range, e.g. "Range: 0 ~ 100"; null when there is neither.
        String range = value.range() == null ? null : "Range: " + value.range();
        if (value.comment() == null) {
            return range;
        }
        return range == null ? value.comment() : value.comment() + "\n" + range;
    }
}
