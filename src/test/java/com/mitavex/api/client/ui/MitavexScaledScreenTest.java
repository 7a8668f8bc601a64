/*
 * Tests a screen that draws a fixed 300 by 200 panel scaled to fit the GUI and maps mouse input
 * back into panel coordinates. The anonymous screen logs each render, panel click and widget event
 * into seen, so the tests can compare order and mapped values. panelTakesClicks decides whether
 * panelClicked consumes a click before the widget sees it.
 */
package com.mitavex.api.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

class MitavexScaledScreenTest {
    private final Minecraft mc = new Minecraft(new File("."));
    private final List<String> seen = new ArrayList<>();
    private boolean panelTakesClicks;

    private final MitavexScaledScreen screen = new MitavexScaledScreen(Component.literal("test")) {
        @Override
        protected void init() {
            addRenderableWidget(new AbstractWidget(0, 0, 300, 200, Component.literal("all")) {
                @Override
                protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                }

                @Override
                public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
                    return seen.add("click " + event.x() + "," + event.y());
                }

                @Override
                public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
                    return seen.add("drag " + event.x() + "," + event.y() + " by " + deltaX + "," + deltaY);
                }

                @Override
                public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
                    return seen.add("scroll " + mouseX + "," + mouseY + " by " + scrollX + "," + scrollY);
                }
            });
        }

        @Override
        protected int panelWidth() {
            return 300;
        }

        @Override
        protected int panelHeight() {
            return 200;
        }

        @Override
        protected void renderPanel(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            MitavexUi.sprite(graphics, MitavexUi.id("ui/panel_main"), 0, 0, 300, 200);
            seen.add("render " + mouseX + "," + mouseY);
        }

        @Override
        protected boolean panelClicked(double x, double y, int button) {
            seen.add("panel " + x + "," + y);
            return panelTakesClicks;
        }
    };

    /**
     * The window is set to twice the wanted GUI size, since the GUI here is half the window. Draw
     * 2 is the panel sprite, whose transform carries the scale.
     */
    private float scaleAt(int guiWidth, int guiHeight) {
        mc.getWindow().setSize(guiWidth * 2, guiHeight * 2);
        mc.gui.setScreen(screen);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        screen.extractRenderState(g, 0, 0, 0);
        return g.draws().get(2).transform().scaleX();
    }

    @Test
    void scaleFitsTheWindowSnapsUpscalesToEighthsAndStopsAtTheFloor() {
        // Below 1 the fit is exact (188/300 for a 200-wide GUI). Above 1 it lands on an eighth
        // (1.375), and a very small GUI stops at the 0.35 floor.
        assertEquals(1.375F, scaleAt(640, 360));
        assertEquals(188F / 300, scaleAt(200, 150), 1e-6);
        assertEquals(0.35F, scaleAt(100, 80));
    }

    @Test
    void mouseInputIsMappedIntoPanelSpace() {
        mc.getWindow().setSize(1280, 720);
        mc.gui.setScreen(screen);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        screen.extractRenderState(g, 100, 70, 0);
        // Mouse (100, 70) maps to panel (160, 100) by removing this translation and dividing by
        // the scale: (100 + 120) / 1.375 = 160 and (70 + 67.5) / 1.375 = 100.
        assertEquals(new GuiGraphicsExtractor.Transform(-120, -67.5F, 1.375F, 1.375F), g.draws().get(2).transform());
        // Draw 1 is a translucent fill over the whole 640 by 360 GUI, drawn without the panel
        // transform.
        assertEquals(new GuiGraphicsExtractor.Fill(0, 0, 640, 360, 0x66000000, GuiGraphicsExtractor.Transform.IDENTITY), g.draws().get(1));

        MouseButtonEvent at = new MouseButtonEvent(100, 70, new MouseButtonInfo(0, 0));
        assertTrue(screen.mouseClicked(at, false));
        // Drag deltas are divided by the scale too, so 11 and -5.5 become 8 and -4. Scroll amounts
        // pass through unscaled.
        assertTrue(screen.mouseDragged(at, 11, -5.5));
        assertTrue(screen.mouseScrolled(100, 70, 0, 3));
        // Once panelClicked returns true the click stops there, so the last entry is a panel line
        // with no widget click after it.
        panelTakesClicks = true;
        assertTrue(screen.mouseClicked(at, false));
        assertEquals(List.of("render 160,100", "panel 160.0,100.0", "click 160.0,100.0", "drag 160.0,100.0 by 8.0,-4.0",
                "scroll 160.0,100.0 by 0.0,3.0", "panel 160.0,100.0"), seen);
    }
}
