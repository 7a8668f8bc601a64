// Stand-in for the host (Minecraft): the client, single-threaded; the launcher or a test drives its ticks.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public final Gui gui;
    public final GameRenderer gameRenderer;
    public LocalPlayer player;
    public ClientLevel level;
    private final Window window = new Window();
    /**
     * A fixed offline profile named Player, where Minecraft takes the profile of the logged-in
     * user.
     */
    private final GameProfile gameProfile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player");
    private final List<String> openedWorlds = new ArrayList<>();
    private boolean running = true;

    /** The launcher or a test makes the client; the newest one is the instance. */
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        this.gui = new Gui(this);
        this.gameRenderer = new GameRenderer(window);
        instance = this;
    }

    /** Made on first use, in the game folder FabricLoader reports, when none was made before. */
    public static Minecraft getInstance() {
        // Minecraft never makes a client on demand; here the first call builds one, and any later
        // constructor call replaces the instance.
        if (instance == null) {
            new Minecraft(FabricLoader.getInstance().getGameDir().toFile());
        }
        return instance;
    }

    /** The local player's connection; null while no world is loaded. */
    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    /**
     * Stand-in side: the client joins the server as that player. Its connection is joined to the
     * player's, it gets a level and a local player, then Fabric's join callback fires.
     */
    public void connect(ServerPlayer serverPlayer) {
        ClientPacketListener connection = new ClientPacketListener(this, serverPlayer.getGameProfile());
        connection.getConnection().connect(serverPlayer.connection.getConnection());
        level = new ClientLevel(connection, serverPlayer.level().dimension());
        player = new LocalPlayer(this, level, connection);
        level.addEntity(player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking::send, this);
    }

    /** Leaves the server: Fabric's disconnect callback, then the connection closes and the level and player go. */
    public void disconnect() {
        ClientPacketListener connection = getConnection();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        connection.getConnection().disconnect();
        level = null;
        player = null;
    }

    public Window getWindow() {
        return window;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows(this, gameDirectory.toPath().resolve("saves"));
    }

    /** Test side: the singleplayer worlds opened so far, by folder name. */
    public List<String> openedWorlds() {
        return openedWorlds;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** The use key: each hand in turn, until one's item use is not a pass. */
    public void startUseItem() {
        if (player == null) {
            return;
        }
        // Only Fabric's UseItemCallback is asked; unlike Minecraft, the targeted block or entity
        // and the item's own use are skipped.
        for (InteractionHand hand : InteractionHand.values()) {
            if (UseItemCallback.EVENT.invoker().interact(player, level, hand) != InteractionResult.PASS) {
                return;
            }
        }
    }

    /** One client tick: the start callbacks, the level's entities, the end callbacks. */
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (level != null) {
            level.tickEntities();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    @Override
    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, where Minecraft queues a task from another
        // thread for its client thread.
        task.run();
    }

    public CompletableFuture<Void> submit(Runnable task) {
        return CompletableFuture.runAsync(task, this);
    }
}
