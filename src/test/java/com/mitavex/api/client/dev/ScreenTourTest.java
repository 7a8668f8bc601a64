/*
 * Walks the screen tour set in mitavex.tour through its three steps: open the inventory, click at
 * a fraction of the screen, then send a chat command. It takes a screenshot at each step and,
 * because mitavex.tour.quit is true, stops the client at the end. The tick counts pin the timing:
 * nothing happens before a world is opened, the first step comes on the hundredth tick after that,
 * and each later step comes fifty ticks apart.
 */
package com.mitavex.api.client.dev;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mitavex.api.fabric.MitavexApiFabricClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

class ScreenTourTest {
    static {
        // These are set in a static block so the properties exist before the client is created or
        // initialised in the test.
        System.setProperty("mitavex.tour", "inventory;click:0.5,0.25;/say hi");
        System.setProperty("mitavex.tour.quit", "true");
    }

    @TempDir
    Path dir;

    private static void tick(Minecraft mc, int times) {
        for (int i = 0; i < times; i++) {
            mc.tick();
        }
    }

    @Test
    void tourOpensClicksSendsAndShootsEachStepThenParksAndQuits() {
        dir.resolve("saves/w").toFile().mkdirs();
        Minecraft mc = new Minecraft(dir.toFile());
        new MitavexApiFabricClient().onInitializeClient();
        tick(mc, 5);
        assertNull(mc.gui.screen());
        mc.createWorldOpenFlows().openWorld("w", () -> fail("not opened"));

        tick(mc, 99);
        assertNull(mc.gui.screen());
        tick(mc, 1);
        assertInstanceOf(InventoryScreen.class, mc.gui.screen());

        List<String> clicks = new ArrayList<>();
        mc.gui.setScreen(new Screen(Component.literal("current")) {
            @Override
            public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
                return clicks.add(event.x() + "," + event.y() + " button " + event.button());
            }
        });
        tick(mc, 49);
        assertTrue(clicks.isEmpty());
        tick(mc, 1);
        // The click fractions are scaled by the GUI size: 0.5 and 0.25 give 213.5 and 60.0 here,
        // which matches a 427 by 240 screen.
        assertEquals(List.of("213.5,60.0 button 0"), clicks);
        assertNotNull(mc.gui.screen());

        tick(mc, 50);
        // The command step closes the screen it found and sends the text without its leading
        // slash.
        assertNull(mc.gui.screen());
        assertEquals(List.of("say hi"), mc.getConnection().sentCommands());
        assertTrue(mc.isRunning());

        tick(mc, 50);
        assertFalse(mc.isRunning());
        File[] shots = dir.resolve("screenshots").toFile().listFiles();
        assertEquals(3, shots.length);

        // Opening a screen after the tour has ended shows it is finished: no more screenshots, no
        // more commands, and the screen is left open.
        mc.gui.setScreen(new InventoryScreen(mc.player));
        tick(mc, 200);
        assertEquals(3, dir.resolve("screenshots").toFile().listFiles().length);
        assertEquals(List.of("say hi"), mc.getConnection().sentCommands());
        assertNotNull(mc.gui.screen());
    }
}
