package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoShimClientTest {
    static final List<String> MOD_BUS_LOG = new ArrayList<>();
    static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath("clientmod", "orb"), "main");
    static final LayerDefinition DEFINITION = new LayerDefinition();
    static final SimpleParticleType SPARK = FabricParticleTypes.simple(false);
    static final SpriteSet SPRITES = new SpriteSet() {
    };
    static final ParticleProvider<SimpleParticleType> PROVIDER = new ParticleProvider<>() {
    };
    static IEventBus clientBus;
    static boolean noArgBuilt;

    @TempDir
    static Path gameDir;

    public static class ClientMod {
        public ClientMod(IEventBus modBus) {
        }
    }

    public static class ClientSide {
        public ClientSide(IEventBus modBus) {
            clientBus = modBus;
            modBus.addListener((Event e) -> MOD_BUS_LOG.add(name(e)));
            modBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class,
                    e -> e.registerLayerDefinition(LAYER, () -> DEFINITION));
            modBus.addListener(RegisterParticleProvidersEvent.class,
                    e -> e.registerSpriteSet(SPARK, sprites -> sprites == SPRITES ? PROVIDER : null));
        }
    }

    public static class NoArgClientSide {
        public NoArgClientSide() {
            noArgBuilt = true;
        }
    }

    static class Tag extends AbstractWidget {
        Tag(String name) {
            super(0, 0, 10, 10, Component.literal(name));
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        }
    }

    static class TestScreen extends Screen {
        TestScreen() {
            super(Component.literal("test"));
        }

        @Override
        protected void init() {
            addRenderableWidget(new Tag("own"));
        }
    }

    static String name(Object event) {
        return event.getClass().getName().substring(event.getClass().getName().lastIndexOf('.') + 1);
    }

    @BeforeAll
    static void startClient() {
        FabricLoader.getInstance().setGameDir(gameDir);
        NeoShim.bootstrap("clientmod", ClientMod.class);
        NeoShim.bootstrapClient("clientmod", ClientSide.class.getName(), NoArgClientSide.class.getName());
        NeoShimClient.init();
        NeoShimClient.init();
    }

    @Test
    void initPostsClientSetupAndRegistrationEventsOnceAndReachesFabricRegistries() {
        assertSame(NeoShim.modBuses().get("clientmod"), clientBus);
        assertTrue(noArgBuilt);
        assertEquals(List.of("FMLClientSetupEvent", "RegisterConditionalItemModelPropertyEvent",
                "RegisterSelectItemModelPropertyEvent", "RegisterSpecialModelRendererEvent",
                "RegisterRenderStateModifiersEvent", "RegisterKeyMappingsEvent", "EntityRenderersEvent$RegisterRenderers",
                "RegisterMenuScreensEvent", "EntityRenderersEvent$RegisterLayerDefinitions",
                "RegisterClientExtensionsEvent", "RegisterParticleProvidersEvent", "FMLLoadCompleteEvent"), MOD_BUS_LOG);
        assertSame(DEFINITION, ModelLayerRegistry.get(LAYER).createLayerDefinition());
        assertSame(PROVIDER, ParticleProviderRegistry.getInstance().get(SPARK).create(SPRITES));
    }

    @Test
    void ticksHudTooltipsScreensConnectionAndGeometryReachTheGameBus() {
        Minecraft mc = new Minecraft(gameDir.toFile());
        List<String> log = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.class, e -> log.add(name(e)));
        NeoForge.EVENT_BUS.addListener(RenderGuiEvent.class, e -> e.getGuiGraphics().fill(0, 0, 1, 1, e instanceof RenderGuiEvent.Pre ? 1 : 2));
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.class, e -> log.add(name(e)));
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, e -> e.getToolTip().add(Component.literal("shiny")));
        NeoForge.EVENT_BUS.addListener(ScreenEvent.Init.Post.class, e -> {
            e.removeListener(e.getScreen().children().get(0));
            e.addListener(new Tag("added"));
            e.addListener(new GuiEventListener() {
            });
        });
        List<SubmitCustomGeometryEvent> geometry = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(SubmitCustomGeometryEvent.class, geometry::add);

        mc.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.render(graphics);
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Gem")));
        ItemTooltipCallback.EVENT.invoker().getTooltip(new ItemStack(new Item(new Item.Properties())),
                Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
        TestScreen screen = new TestScreen();
        mc.gui.setScreen(screen);
        mc.connect(new MinecraftServer().placeNewPlayer("Pat"));
        mc.disconnect();
        PoseStack pose = new PoseStack();
        LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(pose, null, new LevelRenderState()));

        assertEquals(List.of("ClientTickEvent$Pre", "ClientTickEvent$Post", "ClientPlayerNetworkEvent$LoggingIn",
                "ClientPlayerNetworkEvent$LoggingOut"), log);
        assertEquals(List.of(1, 2), graphics.draws().stream().map(d -> ((GuiGraphicsExtractor.Fill) d).color()).toList());
        assertEquals(List.of("Gem", "shiny"), lines.stream().map(Component::getString).toList());
        assertEquals(List.of("added"), screen.children().stream().map(w -> ((AbstractWidget) w).getMessage().getString()).toList());
        assertSame(pose, geometry.get(0).getPoseStack());
    }
}
