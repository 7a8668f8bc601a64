/*
 * Starts a server once for all tests after bootstrapping two mods, then checks what happened
 * during that start. Sender queues inter-mod messages when the enqueue event fires, Target reads
 * them when the process event fires, and the static counters and lists record what each step did.
 * A permission gather listener on the game bus records the nodes it adds. The tests only read this
 * shared state, so the order they run in does not matter.
 */
package com.mitavex.neoshim.fml;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.event.lifecycle.InterModEnqueueEvent;
import com.mitavex.neoshim.fml.event.lifecycle.InterModProcessEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.server.permission.PermissionAPI;
import com.mitavex.neoshim.neoforge.server.permission.events.PermissionGatherEvent;
import com.mitavex.neoshim.neoforge.server.permission.nodes.PermissionNode;
import com.mitavex.neoshim.neoforge.server.permission.nodes.PermissionType;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

class ServerStartMessagesTest {
    /**
     * Random id that FLY's default resolver grants only when no player object is given.
     */
    static final UUID OFFLINE_OP = UUID.randomUUID();
    static final PermissionType<Boolean> BOOLEAN = new PermissionType<>(Boolean.class, "boolean");
    /**
     * Default resolver: for an online player, grants when the profile name starts with "op"; with
     * no player, grants only for OFFLINE_OP.
     */
    static final PermissionNode<Boolean> FLY = new PermissionNode<>("tlib", "fly", BOOLEAN,
            (player, uuid, context) -> player != null ? player.getGameProfile().name().startsWith("op") : uuid.equals(OFFLINE_OP));
    /**
     * This form takes the full node name, while FLY's form joins mod id and path with a dot,
     * giving "tlib.fly".
     */
    static final PermissionNode<Boolean> BUILD = new PermissionNode<>("tlib.build", BOOLEAN, (player, uuid, context) -> true);

    /**
     * Each counter goes up only when a message supplier actually runs, which shows whether and how
     * often payloads were built.
     */
    static final AtomicInteger GREETS_MADE = new AtomicInteger();
    static final AtomicInteger PINGS_MADE = new AtomicInteger();
    static final List<String> RECEIVED = new ArrayList<>();
    static final List<PermissionNode<?>> GATHERED = new ArrayList<>();
    static MinecraftServer server;

    public static class Target {
        public Target(IEventBus modBus) {
            // Only messages whose method is "greet" are taken, and each one is recorded as sender
            // id, a colon, then the payload.
            modBus.addListener(InterModProcessEvent.class, e -> e.getIMCStream("greet"::equals)
                    .forEach(m -> RECEIVED.add(m.senderModId() + ":" + m.messageSupplier().get())));
        }
    }

    public static class Sender {
        public Sender(IEventBus modBus) {
            modBus.addListener(InterModEnqueueEvent.class, e -> {
                // The supplier numbers its calls, so the payload "hi1" proves it ran exactly once.
                InterModComms.sendTo(e.getModId(), "tlibtarget", "greet", () -> "hi" + GREETS_MADE.incrementAndGet());
                // No receiver asks for "ping", so if suppliers run only when a message is read,
                // this one never runs and PINGS_MADE stays 0.
                InterModComms.sendTo("tlibtarget", "ping", PINGS_MADE::incrementAndGet);
            });
        }
    }

    @BeforeAll
    static void startServer(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        NeoShim.bootstrap("tlibtarget", Target.class);
        NeoShim.bootstrap("tlibsender", Sender.class);
        // The listener must be on the bus before start() so the gather event fired at start
        // reaches it; getNodes is read after both adds, so the order is FLY then BUILD.
        NeoForge.EVENT_BUS.addListener(PermissionGatherEvent.Nodes.class, e -> {
            e.addNodes(FLY);
            e.addNodes(List.of(BUILD));
            GATHERED.addAll(e.getNodes());
        });
        // Bootstrapping alone must not send messages; the enqueue and process events are expected
        // only at server start.
        assertEquals(0, GREETS_MADE.get());
        server = new MinecraftServer();
        server.start();
    }

    @Test
    void imcMessagesReachTheTargetModOnFirstServerStart() {
        assertEquals(List.of("tlibsender:hi1"), RECEIVED);
        assertEquals(0, PINGS_MADE.get());
    }

    @Test
    void permissionNodesAreGatheredAndResolvedByDefault() {
        assertEquals(List.of(FLY, BUILD), GATHERED);
        assertEquals("tlib.fly", FLY.getNodeName());

        // "op_anna" starts with "op" and "bob" does not, so only the first player gets FLY.
        assertTrue(PermissionAPI.getPermission(server.placeNewPlayer("op_anna"), FLY));
        assertFalse(PermissionAPI.getPermission(server.placeNewPlayer("bob"), FLY));
        assertTrue(PermissionAPI.getOfflinePermission(OFFLINE_OP, FLY));
        assertFalse(PermissionAPI.getOfflinePermission(UUID.randomUUID(), FLY));
    }
}
