/*
 * Checks that ScareOverlay draws the given image as one sprite over the whole 427 by 240 GUI for
 * as many ticks as asked, and draws nothing otherwise. hud renders every registered HUD element
 * into a fresh extractor, so each call shows only the current frame.
 */
package com.mitavex.api.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import com.mitavex.api.client.ui.MitavexUi;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

class ScareOverlayTest {
    private static List<GuiGraphicsExtractor.Draw> hud() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        HudElementRegistry.render(g);
        return g.draws();
    }

    @Test
    void imageCoversTheScreenForItsTicksThenStops() {
        Minecraft mc = new Minecraft(new File("."));
        ScareOverlay.register();
        assertTrue(hud().isEmpty());

        Identifier image = MitavexUi.id("scare/face");
        // Shown for 2 ticks, so the image is drawn before and after the first client tick and is
        // gone after the second.
        ScareOverlay.show(image, 2);
        List<GuiGraphicsExtractor.Draw> shown = List.of(new GuiGraphicsExtractor.Sprite(image, 0, 0, 427, 240, GuiGraphicsExtractor.Transform.IDENTITY));
        assertEquals(shown, hud());
        mc.tick();
        assertEquals(shown, hud());
        mc.tick();
        assertTrue(hud().isEmpty());
    }
}
