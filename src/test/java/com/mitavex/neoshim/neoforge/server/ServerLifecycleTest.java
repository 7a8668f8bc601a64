package com.mitavex.neoshim.neoforge.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.event.lifecycle.FMLLoadCompleteEvent;
import com.mitavex.neoshim.fml.event.lifecycle.InterModEnqueueEvent;
import com.mitavex.neoshim.fml.event.lifecycle.InterModProcessEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.server.ServerLifecycleEvent;
import com.mitavex.neoshim.neoforge.server.permission.events.PermissionGatherEvent;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerLifecycleTest {
    static final List<String> LOG = new ArrayList<>();

    public static class LoggingMod {
        public LoggingMod(IEventBus modBus) {
            String name = "mod" + NeoShim.modBuses().size();
            modBus.addListener((Event e) -> {
                if (e instanceof InterModEnqueueEvent) LOG.add("enqueue " + name);
                if (e instanceof InterModProcessEvent) LOG.add("process " + name);
                if (e instanceof FMLLoadCompleteEvent) LOG.add("complete " + name);
            });
        }
    }

    @Test
    void serverStartRunsImcPermissionsLoadCompleteThenServerEventsAndStopClearsTheServer(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        NeoShim.bootstrap("mod1", LoggingMod.class);
        NeoShim.bootstrap("mod2", LoggingMod.class);
        NeoForge.EVENT_BUS.addListener(PermissionGatherEvent.Nodes.class, e -> LOG.add("nodes"));
        NeoForge.EVENT_BUS.addListener(ServerLifecycleEvent.class, e -> LOG.add(e.getClass().getSimpleName()
                + (ServerLifecycleHooks.getCurrentServer() == e.getServer() ? "" : " without current server")));

        MinecraftServer first = new MinecraftServer();
        first.start();
        first.stop();
        assertEquals(List.of("enqueue mod1", "enqueue mod2", "process mod1", "process mod2", "nodes", "complete mod1",
                "complete mod2", "ServerAboutToStartEvent", "ServerStartingEvent", "ServerStartedEvent",
                "ServerStoppingEvent", "ServerStoppedEvent"), LOG);
        assertNull(ServerLifecycleHooks.getCurrentServer());

        LOG.clear();
        new MinecraftServer().start();
        assertEquals(List.of("ServerAboutToStartEvent", "ServerStartingEvent", "ServerStartedEvent"), LOG);
    }
}
