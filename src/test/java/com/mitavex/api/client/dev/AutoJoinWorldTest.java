/*
 * Checks that dev auto-join, driven by the mitavex.autojoin system property, opens the named save
 * only on a tick with no level loaded. It also checks that the name is trimmed, that a blank value
 * is ignored, and that the world is opened only once.
 */
package com.mitavex.api.client.dev;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.mitavex.api.fabric.MitavexApiFabricClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.level.Level;

class AutoJoinWorldTest {
    @TempDir
    Path dir;

    @Test
    void namedWorldIsOpenedOnceOnTheFirstTickWithNoWorldLoaded() {
        dir.resolve("saves/My World").toFile().mkdirs();
        Minecraft mc = new Minecraft(dir.toFile());
        new MitavexApiFabricClient().onInitializeClient();
        mc.tick();
        // A blank property counts as unset, so nothing opens even though no level is loaded.
        System.setProperty("mitavex.autojoin", "  ");
        mc.tick();
        assertTrue(mc.openedWorlds().isEmpty());

        System.setProperty("mitavex.autojoin", " My World ");
        mc.level = new ClientLevel(new ClientPacketListener(mc, mc.getGameProfile()), Level.OVERWORLD);
        mc.tick();
        assertTrue(mc.openedWorlds().isEmpty());

        mc.level = null;
        mc.tick();
        assertEquals(List.of("My World"), mc.openedWorlds());
        // Opened at the end of the tick, after the level ticked its entities.
        assertEquals(0, mc.player.tickCount);

        // With no level and no player again, a later tick must not reopen the world.
        mc.level = null;
        mc.player = null;
        mc.tick();
        assertEquals(List.of("My World"), mc.openedWorlds());
    }
}
