/*
 * Boots several mod classes once before all tests and checks the event order a mod sees during
 * bootstrap and at server start and stop. BootMod and BusOnlyMod log into the shared LOG. bootLog
 * keeps a copy taken right after BootMod's bootstrap, before the other mods add entries, and LOG
 * is then cleared so the server test starts from empty. Listeners stay registered for the whole
 * class, which is why the server test also expects the busonly entries.
 */
package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.bus.api.SubscribeEvent;
import com.mitavex.neoshim.fml.ModContainer;
import com.mitavex.neoshim.fml.config.ModConfig;
import com.mitavex.neoshim.fml.event.lifecycle.FMLCommonSetupEvent;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.server.ServerLifecycleEvent;
import com.mitavex.neoshim.neoforge.registries.RegisterEvent;
import com.mitavex.neoshim.neoforge.server.ServerLifecycleHooks;
import com.mitavex.neoshim.neoforge.server.permission.events.PermissionGatherEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoShimBootstrapTest {
    static final List<String> LOG = new ArrayList<>();
    static List<String> bootLog;

    @TempDir
    static Path gameDir;

    public static class BootMod {
        static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
        /**
         * Default 1, allowed range 0 to 10; the config file written in setup sets 7, so the logged
         * value shows the file was read before common setup.
         */
        static final ModConfigSpec.IntValue SIZE = BUILDER.defineInRange("size", 1, 0, 10);

        public BootMod(IEventBus modBus, ModContainer modContainer) {
            modContainer.registerConfig(ModConfig.Type.COMMON, BUILDER.build());
            // Logs every event posted on the mod bus, naming RegisterEvent entries by registry key
            // so each registry's entry can be told apart.
            modBus.addListener((Event e) -> LOG.add(e instanceof RegisterEvent r
                    ? "RegisterEvent " + r.getRegistryKey().identifier() : e.getClass().getSimpleName()));
            // Added after the untyped listener, so for common setup the event name is logged
            // before the size line.
            modBus.addListener(FMLCommonSetupEvent.class, e -> LOG.add("size=" + SIZE.get()));
        }
    }

    public static class Subscriber {
        /**
         * Static handler listed for bootmod by class name; with the environment set to server, the
         * log must hold exactly one "subscriber" entry even though a client-prefixed entry names
         * the same class.
         */
        @SubscribeEvent
        static void onSetup(FMLCommonSetupEvent e) {
            LOG.add("subscriber");
        }
    }

    public static class BusOnlyMod {
        /**
         * Takes only the mod bus, to show that constructor shape is accepted too.
         */
        public BusOnlyMod(IEventBus modBus) {
            modBus.addListener((Event e) -> LOG.add("busonly " + e.getClass().getSimpleName()));
        }
    }

    public static class ThrowingMod {
        /**
         * Held in a static field so the test can check the very same instance comes back as the
         * cause.
         */
        static final RuntimeException FAILURE = new IllegalArgumentException("bad mod");

        public ThrowingMod() {
            throw FAILURE;
        }
    }

    @BeforeAll
    static void bootstrap() throws Exception {
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        FabricLoader.getInstance().setGameDir(gameDir);
        // The config directory and file must exist before bootstrap, since the registered config
        // is expected to load size = 7 from bootmod-common.toml.
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("bootmod-common.toml"), "size = 7\n");
        // Subscribers are declared before bootstrap so they are in place when common setup is
        // posted.
        NeoShim.subscribers("bootmod", Subscriber.class.getName(), "client:" + Subscriber.class.getName());
        NeoShim.bootstrap("bootmod", BootMod.class);
        bootLog = List.copyOf(LOG);
        NeoShim.bootstrap("busonly", BusOnlyMod.class);
        // A class whose only constructor takes no arguments must also bootstrap without failing.
        NeoShim.bootstrap("noargs", Object.class);
        LOG.clear();
    }

    @Test
    void bootstrapWiresTheModAndPostsSetupEventsInOrder() {
        List<String> expected = new ArrayList<>(List.of("RegisterPayloadHandlersEvent", "EntityAttributeCreationEvent"));
        // One RegisterEvent is expected per registry, in the iteration order of
        // BuiltInRegistries.REGISTRY, between the attribute and spawn placement events.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            expected.add("RegisterEvent " + registry.key().identifier());
        }
        expected.addAll(List.of("RegisterSpawnPlacementsEvent", "RegisterCapabilitiesEvent",
                "RegisterTicketControllersEvent", "FMLCommonSetupEvent", "size=7", "subscriber"));
        assertEquals(expected, bootLog);
    }

    @Test
    void aThrowingConstructorIsTheCauseOfIllegalStateException() {
        // The constructor's exception must be wrapped in IllegalStateException with the original
        // object as cause.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> NeoShim.bootstrap("throwing", ThrowingMod.class));
        assertSame(ThrowingMod.FAILURE, e.getCause());
    }

    @Test
    void serverStartAndStopPostTheirEventsInOrderAndImcOnlyOnce() {
        NeoForge.EVENT_BUS.addListener(PermissionGatherEvent.Nodes.class, e -> LOG.add("nodes"));
        // Appends " without server" if the current server is not the event's server, so a clean
        // entry proves it was set when that event was posted.
        NeoForge.EVENT_BUS.addListener(ServerLifecycleEvent.class, e -> LOG.add(e.getClass().getSimpleName()
                + (ServerLifecycleHooks.getCurrentServer() == e.getServer() ? "" : " without server")));
        MinecraftServer first = new MinecraftServer();
        // The first start must post the IMC enqueue and process events, permission nodes and load
        // complete, each mod-bus event followed by BusOnlyMod's entry, before the server lifecycle
        // events, including stopped, all with the current server set.
        first.start();
        first.stop();
        assertEquals(List.of("InterModEnqueueEvent", "busonly InterModEnqueueEvent", "InterModProcessEvent",
                "busonly InterModProcessEvent", "nodes", "FMLLoadCompleteEvent", "busonly FMLLoadCompleteEvent",
                "ServerAboutToStartEvent", "ServerStartingEvent", "ServerStartedEvent", "ServerStoppingEvent",
                "ServerStoppedEvent"), LOG);
        // The current server must be cleared once the stop finishes.
        assertNull(ServerLifecycleHooks.getCurrentServer());

        LOG.clear();
        new MinecraftServer().start();
        // A second server posts only lifecycle events, so IMC, permission nodes and load complete
        // happen just once per process.
        assertEquals(List.of("ServerAboutToStartEvent", "ServerStartingEvent", "ServerStartedEvent"), LOG);
    }
}
