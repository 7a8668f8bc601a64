/*
 * Boots a client mod and checks that NeoShimClient.init posts its mod-bus setup and registration
 * events once, in a fixed order, and copies layer definitions and particle providers into the
 * Fabric registries. The second test adds game-bus listeners, then drives ticks, connection, HUD,
 * level geometry, tooltips and screen init through the Fabric and game entry points. Each of these
 * must reach the matching event, and listener changes made during screen init must reach the
 * screen.
 */
package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.api.client.ui.MitavexButton;
import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.client.event.ClientPlayerNetworkEvent;
import com.mitavex.neoshim.neoforge.client.event.ClientTickEvent;
import com.mitavex.neoshim.neoforge.client.event.EntityRenderersEvent;
import com.mitavex.neoshim.neoforge.client.event.RegisterParticleProvidersEvent;
import com.mitavex.neoshim.neoforge.client.event.RenderGuiEvent;
import com.mitavex.neoshim.neoforge.client.event.ScreenEvent;
import com.mitavex.neoshim.neoforge.client.event.SubmitCustomGeometryEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.player.ItemTooltipEvent;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoShimClientTest {
    static final IEventBus BUS = NeoForge.EVENT_BUS;
    static final List<String> MOD_BUS_LOG = new ArrayList<>();
    /**
     * LAYER and PROVIDER are compared by identity, so their contents do not matter.
     */
    static final ModelLayerLocation LAYER = new ModelLayerLocation(null, "main");
    static final LayerDefinition DEFINITION = new LayerDefinition();
    static final SimpleParticleType SPARK = FabricParticleTypes.simple(false);
    static final ParticleProvider<SimpleParticleType> PROVIDER = new ParticleProvider<>() {
    };

    @TempDir
    static Path gameDir;

    /**
     * Logs every mod-bus event by simple name and answers the layer and particle registration
     * events with the constants.
     */
    public static class ClientSide {
        public ClientSide(IEventBus modBus) {
            modBus.addListener((Event e) -> MOD_BUS_LOG.add(e.getClass().getSimpleName()));
            modBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class,
                    e -> e.registerLayerDefinition(LAYER, () -> DEFINITION));
            modBus.addListener(RegisterParticleProvidersEvent.class,
                    e -> e.registerSpriteSet(SPARK, sprites -> PROVIDER));
        }
    }

    @BeforeAll
    static void startClient() {
        FabricLoader.getInstance().setGameDir(gameDir);
        // The common bootstrap runs before the client one for the same mod id.
        NeoShim.bootstrap("clientmod", Object.class);
        NeoShim.bootstrapClient("clientmod", ClientSide.class.getName());
        NeoShimClient.init();
        // Called twice on purpose; the expected log holds each event once, so the second call must
        // post nothing.
        NeoShimClient.init();
    }

    @Test
    void initPostsSetupAndRegistrationEventsOnceIntoFabricRegistries() {
        assertEquals(List.of("FMLClientSetupEvent", "RegisterConditionalItemModelPropertyEvent",
                "RegisterSelectItemModelPropertyEvent", "RegisterSpecialModelRendererEvent",
                "RegisterRenderStateModifiersEvent", "RegisterKeyMappingsEvent", "RegisterRenderers",
                "RegisterMenuScreensEvent", "RegisterLayerDefinitions",
                "RegisterClientExtensionsEvent", "RegisterParticleProvidersEvent", "FMLLoadCompleteEvent"), MOD_BUS_LOG);
        // The registry must hand back the exact definition the supplier returned.
        assertSame(DEFINITION, ModelLayerRegistry.get(LAYER).createLayerDefinition());
        // The sprite-set factory's provider must be the one the registry returns for SPARK.
        assertSame(PROVIDER, ParticleProviderRegistry.getInstance().get(SPARK).create(null));
    }

    @Test
    void clientCallbacksReachTheGameBus() {
        Minecraft mc = new Minecraft(gameDir.toFile());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        PoseStack pose = new PoseStack();
        List<String> log = new ArrayList<>();
        BUS.addListener(ClientTickEvent.class, e -> log.add(e.getClass().getSimpleName()));
        BUS.addListener(ClientPlayerNetworkEvent.class, e -> log.add(e.getClass().getSimpleName()));
        // Records whether the event carries the same graphics object the HUD was rendered with.
        BUS.addListener(RenderGuiEvent.class, e -> log.add("hud " + (e.getGuiGraphics() == graphics)));
        BUS.addListener(SubmitCustomGeometryEvent.class, e -> log.add("geometry " + (e.getPoseStack() == pose)));
        BUS.addListener(ItemTooltipEvent.class, e -> e.getToolTip().add(Component.literal("shiny")));
        MitavexButton first = new MitavexButton(0, 0, 10, 10, null, b -> {});
        MitavexButton second = new MitavexButton(0, 0, 10, 10, null, b -> {});
        // Adds two buttons and removes the first during screen init; only the second may end up
        // among the screen's children.
        BUS.addListener(ScreenEvent.Init.Post.class, e -> {
            e.addListener(first);
            e.addListener(second);
            e.removeListener(first);
        });

        // One tick must post a Pre and then a Post event.
        mc.tick();
        mc.connect(new MinecraftServer().placeNewPlayer("Pat"));
        mc.disconnect();
        // A single HUD render is expected to post two events, both carrying the given graphics.
        HudElementRegistry.render(graphics);
        LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(pose, null, null));
        List<Component> lines = new ArrayList<>();
        // Even with an empty stack and null arguments the tooltip event is posted, and the line
        // its listener adds ends up in the callback's list.
        ItemTooltipCallback.EVENT.invoker().getTooltip(ItemStack.EMPTY, null, null, lines);
        Screen screen = new Screen(Component.literal("test")) {
        };
        // Setting the screen is what posts the Init.Post event that adjusts the buttons.
        mc.gui.setScreen(screen);

        assertEquals(List.of("Pre", "Post", "LoggingIn", "LoggingOut", "hud true", "hud true", "geometry true"), log);
        assertEquals(List.of(Component.literal("shiny")), lines);
        assertEquals(List.of(second), screen.children());
    }
}
