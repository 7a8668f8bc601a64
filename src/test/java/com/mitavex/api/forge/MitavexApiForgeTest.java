/*
 * Checks that MitavexApiForge installs the NeoShim client hook only when FMLEnvironment reports a
 * physical client. The bootstrapped ClientMod counts FMLClientSetupEvent posts in a static
 * counter. Construction as a dedicated server must leave the counter at 0, and after construction
 * as a client, NeoShimClient.init posts setup once. Bootstrap comes first, and the dist value is
 * set before each construction because the constructor reads it.
 */
package com.mitavex.api.forge;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.NeoShimClient;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.event.lifecycle.FMLClientSetupEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

class MitavexApiForgeTest {
    static int clientSetups;

    @TempDir
    Path dir;

    public static class ClientMod {
        public ClientMod(IEventBus modBus) {
            modBus.addListener(FMLClientSetupEvent.class, e -> clientSetups++);
        }
    }

    @Test
    void onlyAPhysicalClientInstallsTheNeoShimClientHookOnce() {
        FabricLoader.getInstance().setGameDir(dir);
        NeoShim.bootstrap("forgemod", ClientMod.class);
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new MitavexApiForge();
        assertEquals(0, clientSetups);

        FMLEnvironment.dist = Dist.CLIENT;
        new MitavexApiForge();
        // One setup in total: the server-side construction installed nothing, and init posts the
        // event only once.
        NeoShimClient.init();
        assertEquals(1, clientSetups);
    }
}
