/*
 * Plays the host for the example mod. It prepares a temporary game directory and a client,
 * bootstraps the mod through NeoShim, and then either constructs the Forge entry class and stops,
 * or reads fabric.mod.json, registers the mod and runs its main and client entrypoints. It then
 * starts a server, places a player, connects the client and runs four ticks. On each tick it
 * renders the HUD and prints how many bolts stand at ExampleMod.SITE and how many draws the HUD
 * recorded. The run ends by disconnecting the player and stopping the server.
 */
package com.mitavex.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitavex.api.forge.MitavexApiForge;
import com.mitavex.neoshim.NeoShim;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LightningBolt;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Does the host's part and no more: reads fabric.mod.json, creates and calls the mod's entrypoints,
 * starts a stand-in server, ticks it, lets a player join, and prints what the mod's handlers did. With
 * the argument {@code forge}, it constructs the @Mod class as Forge does on a client.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        // A new temporary directory on each run serves as the game directory for both the loader
        // and the client.
        Path gameDir = Files.createTempDirectory("nicktaleapi-run");
        FabricLoader.getInstance().setGameDir(gameDir);
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        Minecraft mc = new Minecraft(gameDir.toFile());

        // The example mod stands for any NeoForge-style mod started through NeoShim.
        NeoShim.bootstrap(ExampleMod.MODID, ExampleMod.class);

        // With forge as the first argument, only the Forge entry class is constructed on a client
        // dist and the method returns; no entrypoint, server or tick runs.
        if (args.length > 0 && args[0].equals("forge")) {
            // Set before the constructor so that it sees a client dist.
            FMLEnvironment.dist = Dist.CLIENT;
            System.out.println("[forge] constructing " + MitavexApiForge.class.getSimpleName() + " on a physical client");
            new MitavexApiForge();
            return;
        }

        JsonObject mod;
        try (var reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // The mod's root is the directory holding fabric.mod.json, so that resource must resolve
        // to a file on disk for Path.of to accept its URI.
        FabricLoader.getInstance().addMod(mod.get("id").getAsString(), mod.get("name").getAsString(),
                mod.get("version").getAsString(), Path.of(Launcher.class.getResource("/fabric.mod.json").toURI()).getParent());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Every main entrypoint runs before any client entrypoint; each class needs a public
        // no-argument constructor, and both arrays must be present.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerPlayer player = server.placeNewPlayer("Steve");
        mc.connect(player);
        // Each iteration runs one server tick, renders the HUD into a fresh recorder, then runs
        // one client tick, so the draw count shows the overlay's state before that tick's
        // countdown.
        for (int tick = 1; tick <= 4; tick++) {
            server.tickServer();
            GuiGraphicsExtractor hud = new GuiGraphicsExtractor();
            HudElementRegistry.render(hud);
            mc.tick();
            // A bolt placed by SiteRespawns at (10.5, 64, -2.5) floors back to block (10, 64, -3),
            // which equals SITE.
            long bolts = server.overworld().getAllEntities().stream()
                    .filter(e -> e instanceof LightningBolt && e.blockPosition().equals(ExampleMod.SITE)).count();
            System.out.println("[nicktaleapi] tick " + tick + ": bolts respawned at " + ExampleMod.SITE + " = " + bolts
                    + ", scare overlay draws on the HUD = " + hud.draws().size());
        }
        server.disconnect(player);
        server.stop();
    }
}
