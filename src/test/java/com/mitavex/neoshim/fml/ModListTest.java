/*
 * Checks the mod list and mod containers built from mods added to the test loader: display names,
 * versions split into numbered parts, config file names, and the mods folder. The loader is a
 * shared singleton, so mods and the game folder set by one test stay visible to the others.
 */
package com.mitavex.neoshim.fml;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.fml.config.ModConfig;
import com.mitavex.neoshim.fml.loading.FMLPaths;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;

class ModListTest {
    @Test
    void containersComeFromFabricMods() {
        FabricLoader.getInstance().addMod("tlibmods", "Tlib Mods", "1.20.4-beta");
        // The middle part "x" is not a number, and the asserts below expect it to read as 0 while
        // the parts around it still parse, so 1.x.3 gives minor 0 and incremental 3.
        FabricLoader.getInstance().addMod("tlibodd", "Tlib Odd", "1.x.3");

        ModContainer container = ModList.get().getModContainerById("tlibmods").orElseThrow();
        assertEquals("Tlib Mods", container.getModInfo().getDisplayName());
        ModContainer.Version version = container.getModInfo().getVersion();
        // "1.20.4-beta" splits on dots into 1, 20 and 4, and the "-beta" suffix must not stop the
        // last part from reading as 4.
        assertEquals(1, version.getMajorVersion());
        assertEquals(20, version.getMinorVersion());
        assertEquals(4, version.getIncrementalVersion());
        ModContainer.Version odd = ModList.get().getModContainerById("tlibodd").orElseThrow().getModInfo().getVersion();
        assertEquals(0, odd.getMinorVersion());
        assertEquals(3, odd.getIncrementalVersion());

        assertTrue(ModList.get().isLoaded("tlibodd"));
        assertFalse(ModList.get().isLoaded("tlibabsent"));
        // An unknown id gives an empty Optional rather than null or an exception, matching
        // isLoaded returning false.
        assertTrue(ModList.get().getModContainerById("tlibabsent").isEmpty());
    }

    @Test
    void configFileNamesDefaultToIdAndType() {
        ModConfigSpec spec = new ModConfigSpec.Builder().build();
        ModContainer container = new ModContainer("tlibmods", "Tlib Mods", "1");
        container.registerConfig(ModConfig.Type.CLIENT, spec);
        container.registerConfig(ModConfig.Type.SERVER, spec, "tlib/server");
        // With no name given, the file name is built from the mod id, a dash, the lower-cased type
        // and ".toml", so tlibmods with CLIENT gives tlibmods-client.toml; a given name is kept
        // exactly, with no extension added.
        assertEquals("tlibmods-client.toml", container.configs().get(0).getFileName());
        assertEquals("tlib/server", container.configs().get(1).getFileName());
    }

    @Test
    void modsDirFollowsTheGameDir(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        // MODSDIR is read after the game folder is set, and the test expects "mods" to resolve
        // under the new folder.
        assertEquals(dir.resolve("mods"), FMLPaths.MODSDIR.get());
    }
}
