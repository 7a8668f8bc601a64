/*
 * Checks the common config file's whole life: written with defaults and comments on first
 * bootstrap, read back with values clamped or defaulted, then saved after a change. The spec is
 * built once in static fields, and both bootstraps register that same spec, so the second
 * bootstrap reloads the values the first one defined. The file is parsed directly with the TOML
 * parser to see exactly what was written.
 */
package com.mitavex.neoshim.fml.config;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.ModContainer;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;

class ConfigFilesTest {
    enum Mode { FAST, SLOW }

    /**
     * The section comment given before push becomes the comment on "general", and every value
     * defined before pop lands under "general.".
     */
    static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder().comment("General settings").push("general");
    /**
     * defineInRange adds a "Range: 0 ~ 10" line under the given comment, as the assert on the
     * written comment expects.
     */
    static final ModConfigSpec.IntValue SIZE = BUILDER.comment("Stack size").defineInRange("size", 5, 0, 10);
    static final ModConfigSpec.EnumValue<Mode> MODE = BUILDER.defineEnum("mode", Mode.FAST);
    static final ModConfigSpec.EnumValue<Mode> BACKUP = BUILDER.defineEnum("backup", Mode.SLOW);
    static final ModConfigSpec.ConfigValue<List<? extends String>> NAMES = BUILDER.defineList("names", List.of("x"), o -> true);
    static final ModConfigSpec.BooleanValue ENABLED = BUILDER.define("enabled", true);
    /**
     * pop closes the "general" section before build.
     */
    static final ModConfigSpec SPEC = BUILDER.pop().build();

    public static class Mod {
        public Mod(IEventBus modBus, ModContainer container) {
            container.registerConfig(ModConfig.Type.COMMON, SPEC);
        }
    }

    static CommentedConfig parse(Path file) {
        // THROW_ERROR makes a missing file fail the test instead of parsing as an empty config.
        return TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
    }

    @Test
    void commonConfigIsWrittenReadClampedAndSaved(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().setGameDir(dir);
        // No file exists in the fresh folder, so this first bootstrap must create it from the
        // defaults.
        NeoShim.bootstrap("tlibcfg", Mod.class);

        Path file = dir.resolve("config/tlibcfg-common.toml");
        CommentedConfig written = parse(file);
        assertEquals(5, written.<Integer>get("general.size"));
        assertEquals("FAST", written.get("general.mode"));
        assertEquals(List.of("x"), written.get("general.names"));
        assertEquals("Stack size\nRange: 0 ~ 10", written.getComment("general.size"));
        assertEquals("General settings", written.getComment("general"));
        assertTrue(SPEC.isLoaded());

        // Overwrites the file by hand with an out-of-range size, a lower-case enum name and no
        // "enabled" key.
        Files.writeString(file, """
                [general]
                size = 99
                mode = "SLOW"
                backup = "fast"
                names = ["a", "b"]
                """);
        // Bootstrapping the same mod id again reads the edited file into the same static values.
        NeoShim.bootstrap("tlibcfg", Mod.class);

        // 99 is above the maximum of 10, so it is clamped to 10.
        assertEquals(10, SIZE.get());
        assertEquals(Mode.SLOW, MODE.get());
        // Lower-case "fast" is expected not to match, so BACKUP keeps its default SLOW.
        assertEquals(Mode.SLOW, BACKUP.get());
        assertEquals(List.of("a", "b"), NAMES.get());
        // The key was removed from the file, so the default true is used.
        assertTrue(ENABLED.get());

        // -4 is below the minimum, and the saved file is expected to hold 0; the whole spec is
        // written, so mode and enabled appear too.
        SIZE.set(-4);
        SIZE.save();
        CommentedConfig saved = parse(file);
        assertEquals(0, saved.<Integer>get("general.size"));
        assertEquals("SLOW", saved.get("general.mode"));
        assertEquals(true, saved.get("general.enabled"));
    }
}
