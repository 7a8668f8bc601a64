/*
 * Starts the Fabric client entry point in a test environment and checks three effects. The
 * animation payload receiver gets registered, a NeoShim-bootstrapped mod receives client setup
 * exactly once, and the scare overlay is drawn through the HUD element registry. ClientMod is the
 * mod class NeoShim constructs with a mod event bus; its listener records into the static SETUPS
 * list. The game directory and a Minecraft instance are set up before bootstrap, and bootstrap
 * happens before onInitializeClient, which posts the setup event.
 */
package com.mitavex.api.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mitavex.api.animation.AnimationSync.AnimationPayload;
import com.mitavex.api.client.gui.ScareOverlay;
import com.mitavex.api.client.ui.MitavexUi;
import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.event.lifecycle.FMLClientSetupEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

class MitavexApiFabricClientTest {
    static final List<FMLClientSetupEvent> SETUPS = new ArrayList<>();

    @TempDir
    Path dir;

    public static class ClientMod {
        public ClientMod(IEventBus modBus) {
            // Each FMLClientSetupEvent posted on the mod bus is recorded, so a size of 1 means
            // onInitializeClient posted it exactly once.
            modBus.addListener(FMLClientSetupEvent.class, SETUPS::add);
        }
    }

    @Test
    void clientStartWiresReceiverNeoShimAndScareOverlay() {
        FabricLoader.getInstance().setGameDir(dir);
        new Minecraft(dir.toFile());
        NeoShim.bootstrap("clientmod", ClientMod.class);
        new MitavexApiFabricClient().onInitializeClient();

        assertTrue(ClientPlayNetworking.getGlobalReceivers().contains(AnimationPayload.TYPE.id()));
        assertEquals(1, SETUPS.size());

        Identifier image = MitavexUi.id("scare/face");
        // After show, a single HUD render draws exactly one element, and it is the sprite for this
        // identifier.
        ScareOverlay.show(image, 1);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        HudElementRegistry.render(g);
        assertEquals(List.of(image), g.draws().stream().map(d -> ((GuiGraphicsExtractor.Sprite) d).sprite()).toList());
    }
}
