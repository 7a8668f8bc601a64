package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.bus.api.SubscribeEvent;
import com.mitavex.neoshim.fml.ModContainer;
import com.mitavex.neoshim.fml.config.ModConfig;
import com.mitavex.neoshim.fml.event.lifecycle.FMLCommonSetupEvent;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.registries.RegisterEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoShimBootstrapTest {
    static final List<String> LOG = new ArrayList<>();
    static ModContainer container;
    static IEventBus bus;

    @TempDir
    static Path gameDir;

    public static class BootMod {
        static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
        static final ModConfigSpec.IntValue SIZE = BUILDER.defineInRange("size", 1, 0, 10);

        public BootMod(IEventBus modBus, ModContainer modContainer) {
            container = modContainer;
            bus = modBus;
            modContainer.registerConfig(ModConfig.Type.COMMON, BUILDER.build());
            modBus.addListener((Event e) -> LOG.add(e instanceof RegisterEvent r
                    ? "RegisterEvent " + r.getRegistryKey().identifier() : e.getClass().getSimpleName()));
            modBus.addListener(FMLCommonSetupEvent.class, e -> LOG.add("size=" + SIZE.get()));
        }
    }

    public static class Subscriber {
        @SubscribeEvent
        static void onSetup(FMLCommonSetupEvent e) {
            LOG.add("subscriber");
        }
    }

    public static class ClientSubscriber {
        @SubscribeEvent
        static void onSetup(FMLCommonSetupEvent e) {
            LOG.add("client subscriber");
        }
    }

    public static class BusOnlyMod {
        static IEventBus got;

        public BusOnlyMod(IEventBus modBus) {
            got = modBus;
        }
    }

    public static class NoArgMod {
        static boolean built;

        public NoArgMod() {
            built = true;
        }
    }

    public static class ThrowingMod {
        static final RuntimeException FAILURE = new IllegalArgumentException("bad mod");

        public ThrowingMod() {
            throw FAILURE;
        }
    }

    @BeforeAll
    static void loader() throws Exception {
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        FabricLoader.getInstance().setGameDir(gameDir);
        FabricLoader.getInstance().addMod("bootmod", "Boot Mod", "1.2.3");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/bootmod-common.toml"), "size = 7\n");
    }

    @Test
    void bootstrapBuildsTheModRegistersSubscribersLoadsConfigsAndPostsLifecycleInOrder() {
        NeoShim.subscribers("bootmod", Subscriber.class.getName(), "client:" + ClientSubscriber.class.getName());
        NeoShim.bootstrap("bootmod", BootMod.class);

        assertEquals("Boot Mod", container.getModInfo().getDisplayName());
        assertSame(bus, NeoShim.modBuses().get("bootmod"));
        List<String> expected = new ArrayList<>(List.of("RegisterPayloadHandlersEvent", "EntityAttributeCreationEvent"));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            expected.add("RegisterEvent " + registry.key().identifier());
        }
        expected.addAll(List.of("RegisterSpawnPlacementsEvent", "RegisterCapabilitiesEvent",
                "RegisterTicketControllersEvent", "FMLCommonSetupEvent", "size=7", "subscriber"));
        assertEquals(expected, LOG);

        LOG.clear();
        NeoForge.EVENT_BUS.post(new FMLCommonSetupEvent());
        assertEquals(List.of("subscriber"), LOG);
    }

    @Test
    void constructorsFallBackToBusOnlyThenNoArgs() {
        NeoShim.bootstrap("busonly", BusOnlyMod.class);
        NeoShim.bootstrap("noargs", NoArgMod.class);
        assertSame(NeoShim.modBuses().get("busonly"), BusOnlyMod.got);
        assertTrue(NoArgMod.built);
    }

    @Test
    void aThrowingConstructorIsTheCauseOfIllegalStateException() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> NeoShim.bootstrap("throwing", ThrowingMod.class));
        assertSame(ThrowingMod.FAILURE, e.getCause());
    }
}
