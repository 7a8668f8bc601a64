// Stand-in for the host (Minecraft): opens a singleplayer world by its save folder name.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class WorldOpenFlows {
    private final Minecraft minecraft;
    private final Path savesDir;

    public WorldOpenFlows(Minecraft minecraft, Path savesDir) {
        this.minecraft = minecraft;
        this.savesDir = savesDir;
    }

    /**
     * No integrated server runs: the client gets its connection, level and player as if one had let
     * it in. A world with no folder under {@code saves/} is not opened, and onCancel runs.
     */
    public void openWorld(String levelId, Runnable onCancel) {
        // Any folder counts as a world here; Minecraft also reads and checks the save's level data
        // before opening it.
        if (!Files.isDirectory(savesDir.resolve(levelId))) {
            onCancel.run();
            return;
        }
        minecraft.openedWorlds().add(levelId);
        ClientPacketListener connection = new ClientPacketListener(minecraft, minecraft.getGameProfile());
        ClientLevel level = new ClientLevel(connection, Level.OVERWORLD);
        LocalPlayer player = new LocalPlayer(minecraft, level, connection);
        minecraft.level = level;
        minecraft.player = player;
        level.addEntity(player);
    }
}
