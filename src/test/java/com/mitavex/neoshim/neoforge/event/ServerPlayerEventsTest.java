package com.mitavex.neoshim.neoforge.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;
import com.mitavex.neoshim.neoforge.event.tick.PlayerTickEvent;
import com.mitavex.neoshim.neoforge.event.tick.ServerTickEvent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerPlayerEventsTest {
    static MinecraftServer server;

    public static class EmptyMod {
    }

    @BeforeAll
    static void start(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        NeoShim.bootstrap("emptymod", EmptyMod.class);
        server = new MinecraftServer();
        server.start();
    }

    private static String name(Object event) {
        return event.getClass().getName().substring(event.getClass().getName().lastIndexOf('.') + 1);
    }

    @Test
    void serverTickPostsServerAndPlayerTicksAroundIt() {
        ServerPlayer alex = server.placeNewPlayer("Alex");
        ServerPlayer sam = server.placeNewPlayer("Sam");
        List<String> log = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.class, e -> log.add(name(e)));
        NeoForge.EVENT_BUS.addListener(PlayerTickEvent.class,
                e -> log.add(name(e) + " " + e.getEntity().getGameProfile().name()));
        server.tickServer();
        assertEquals(List.of("ServerTickEvent$Pre", "PlayerTickEvent$Pre Alex", "PlayerTickEvent$Pre Sam",
                "ServerTickEvent$Post", "PlayerTickEvent$Post Alex", "PlayerTickEvent$Post Sam"), log);
        server.disconnect(alex);
        server.disconnect(sam);
    }

    @Test
    void commandsRegisteredOnTheEventDispatcherRun() {
        List<Commands.CommandSelection> selections = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, e -> {
            selections.add(e.getCommandSelection());
            e.getDispatcher().register(LiteralArgumentBuilder.<CommandSourceStack>literal("shim")
                    .executes(c -> c.getInput().length()));
        });
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.DEDICATED);
        assertEquals(List.of(Commands.CommandSelection.DEDICATED), selections);
        assertEquals(7, dispatcher.execute("shim go", new CommandSourceStack()));
    }

    @Test
    void loginLogoutCloneAndRespawnReachTheGameBus() {
        List<String> log = new ArrayList<>();
        List<PlayerEvent.Clone> clones = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(PlayerEvent.class, e -> log.add(name(e) + " " + e.getEntity().getGameProfile().name()));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.Clone.class, clones::add);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerRespawnEvent.class, e -> log.add("endConquered=" + e.isEndConquered()));

        ServerPlayer before = server.placeNewPlayer("Kim");
        ServerPlayer after = new ServerPlayer(server, server.overworld(), before.getGameProfile());
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(before, after, false);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(before, after, true);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(before, after, false);
        server.disconnect(before);

        assertEquals(List.of("PlayerEvent$PlayerLoggedInEvent Kim", "PlayerEvent$Clone Kim", "PlayerEvent$Clone Kim",
                "PlayerEvent$PlayerRespawnEvent Kim", "endConquered=false", "PlayerEvent$PlayerLoggedOutEvent Kim"), log);
        assertSame(after, clones.get(0).getEntity());
        assertSame(before, clones.get(0).getOriginal());
        assertEquals(List.of(true, false), clones.stream().map(PlayerEvent.Clone::isWasDeath).toList());
    }
}
