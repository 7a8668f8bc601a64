/*
 * Pins the exact draw lists produced by the MitavexUi helpers and the Mitavex button widgets,
 * comparing recorded sprites, fills and texts by value. Each case runs one helper against a fresh
 * extractor through draws. sprite builds the expected sprite from a texture path under
 * MitavexUi.id, with no transform.
 */
package com.mitavex.api.client.ui;

import static net.minecraft.client.gui.GuiGraphicsExtractor.Transform.IDENTITY;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.client.gui.GuiGraphicsExtractor.Sprite;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.network.chat.Component;

class MitavexUiTest {
    @BeforeAll
    static void client() {
        new Minecraft(new File("."));
    }

    private static Sprite sprite(String path, int x, int y, int w, int h) {
        return new Sprite(MitavexUi.id(path), x, y, w, h, IDENTITY);
    }

    private static List<Draw> draws(java.util.function.Consumer<GuiGraphicsExtractor> draw) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        draw.accept(g);
        return g.draws();
    }

    @Test
    void panelForPicksFlatFillDarkMainOrInnerPanel() {
        // 0xBFFFFFFF yields a plain fill of that colour from (1, 2) to (11, 22), its far edges at
        // position plus size. The other colours at the same size yield sprites.
        assertEquals(List.of(new Fill(1, 2, 11, 22, 0xBFFFFFFF, IDENTITY)),
                draws(g -> MitavexUi.panelFor(g, 1, 2, 10, 20, 0xBFFFFFFF)));
        assertEquals(List.of(sprite("ui/panel_dark", 1, 2, 10, 20)), draws(g -> MitavexUi.panelFor(g, 1, 2, 10, 20, 0xC0FF0000)));
        assertEquals(List.of(sprite("ui/panel_inner", 1, 2, 10, 20)), draws(g -> MitavexUi.panelFor(g, 1, 2, 10, 20, 0xFF6E6E6E)));
        // An opaque white panel only 119 high stays the inner sprite. At 180 by 120 it becomes the
        // main panel, with a shadow fill offset by 3 and 4 drawn first.
        assertEquals(List.of(sprite("ui/panel_inner", 0, 0, 180, 119)), draws(g -> MitavexUi.panelFor(g, 0, 0, 180, 119, 0xFFFFFFFF)));
        List<Draw> main = draws(g -> MitavexUi.panelFor(g, 0, 0, 180, 120, 0xFFFFFFFF));
        assertEquals(new Fill(3, 4, 183, 124, 0x40000000, IDENTITY), main.get(0));
        assertEquals(sprite("ui/panel_main", 0, 0, 180, 120), main.get(1));
    }

    @Test
    void progressClampsAndSkipsFillsUnderSixPixels() {
        Sprite empty = sprite("ui/progress_empty", 0, 0, 100, 8);
        // A fraction of 0.05 would fill 5 of 100 pixels, under the 6-pixel minimum, so only the
        // empty track is drawn. 0.06 gives exactly 6, and 1.5 clamps to the full 100.
        assertEquals(List.of(empty), draws(g -> MitavexUi.progress(g, 0, 0, 100, 8, 0.05F)));
        assertEquals(List.of(empty), draws(g -> MitavexUi.progress(g, 0, 0, 100, 8, -1F)));
        assertEquals(List.of(empty, sprite("ui/progress_fill", 0, 0, 6, 8)), draws(g -> MitavexUi.progress(g, 0, 0, 100, 8, 0.06F)));
        assertEquals(List.of(empty, sprite("ui/progress_fill", 0, 0, 100, 8)), draws(g -> MitavexUi.progress(g, 0, 0, 100, 8, 1.5F)));
    }

    @Test
    void scrollbarThumbIsSizedAndPlacedWithinTheTrack() {
        // Draw 1 is the thumb. The fourth argument is the position: 0.5 puts a 50-high thumb at y
        // 35, 2 clamps it to the bottom (88 = 100 - 12), and -1 clamps it to the top. A 0.01
        // fraction still gets a 12-high thumb in a 100 track and a 20-high one in a 400 track.
        assertEquals(sprite("ui/scroll_thumb", 0, 35, 8, 50), draws(g -> MitavexUi.scrollbar(g, 0, 10, 100, 0.5F, 0.5F)).get(1));
        assertEquals(sprite("ui/scroll_thumb", 0, 88, 8, 12), draws(g -> MitavexUi.scrollbar(g, 0, 0, 100, 2F, 0.01F)).get(1));
        assertEquals(sprite("ui/scroll_thumb", 0, 0, 8, 20), draws(g -> MitavexUi.scrollbar(g, 0, 0, 400, -1F, 0.01F)).get(1));
    }

    @Test
    void buttonSpriteFollowsStateAndStyledHoverGetsAnOverlay() {
        // The NORMAL style only swaps in the hover sprite on hover. VIP keeps its own sprite and
        // adds a faint fill inset by 3 on every side.
        assertEquals(List.of(sprite("ui/button_hover", 0, 0, 50, 20)),
                draws(g -> MitavexUi.button(g, 0, 0, 50, 20, MitavexUi.ButtonStyle.NORMAL, true, true, false)));
        assertEquals(List.of(sprite("ui/button_vip", 0, 0, 50, 20), new Fill(3, 3, 47, 17, 0x22FFFFFF, IDENTITY)),
                draws(g -> MitavexUi.button(g, 0, 0, 50, 20, MitavexUi.ButtonStyle.VIP, true, true, false)));
        assertEquals(List.of(sprite("ui/button_pressed", 0, 0, 50, 20)),
                draws(g -> MitavexUi.button(g, 0, 0, 50, 20, MitavexUi.ButtonStyle.NORMAL, true, true, true)));
        assertEquals(List.of(sprite("ui/button_disabled", 0, 0, 50, 20)),
                draws(g -> MitavexUi.button(g, 0, 0, 50, 20, MitavexUi.ButtonStyle.PRIMARY, false, true, true)));
        // An inactive tab is drawn 2 lower and 2 shorter: y 5 with height 20 becomes y 7 with
        // height 18.
        assertEquals(List.of(sprite("ui/tab_off", 5, 7, 30, 18)), draws(g -> MitavexUi.tab(g, 5, 5, 30, 20, false)));
        assertEquals(List.of(new Text("abc", 11, 6, 0xFF000000, false, IDENTITY)),
                draws(g -> MitavexUi.centeredText(g, Component.literal("abc"), 0, 0, 40, 20, 0xFF000000)));
    }

    @Test
    void mitavexButtonCentresIconAndTextAndSelectedForcesPrimary() {
        MitavexButton button = new MitavexButton(10, 0, 100, 20, Component.literal("abcde"), b -> {
        }).style(MitavexUi.ButtonStyle.VIP).icon("coin").selected(true);
        // selected(true) overrides the VIP style with the primary sprite. The text starts 3 pixels
        // after the 12-wide icon (37 + 12 + 3 = 52).
        assertEquals(List.of(sprite("ui/button_primary", 10, 0, 100, 20), sprite("icons/coin", 37, 4, 12, 12),
                new Text("abcde", 52, 6, MitavexUi.TEXT_LIGHT, false, IDENTITY)),
                draws(g -> button.extractRenderState(g, 0, 50, 0)));

        MitavexButton tab = new MitavexButton(0, 0, 30, 20, Component.literal("ab"), b -> {
        }).tab(true);
        assertEquals(List.of(sprite("ui/tab_on", 0, 0, 30, 20), new Text("ab", 9, 7, 0xFF6B5640, false, IDENTITY)),
                draws(g -> tab.extractRenderState(g, 5, 5, 0)));
        // Selection changes only the text colour, read from draw 1, the text after the tab sprite.
        tab.selected(true);
        assertEquals(0xFF2A1C10, ((Text) draws(g -> tab.extractRenderState(g, 50, 50, 0)).get(1)).color());
    }

    @Test
    void iconButtonLiftsOnHoverAndAlertsOnlyWhenIdle() {
        MitavexIconButton alerting = new MitavexIconButton(0, 10, MitavexUi.icon("idle"), MitavexUi.icon("hover"), MitavexUi.icon("alert"),
                () -> true, Component.literal("tip"), b -> {
                });
        // With the mouse away, an alert supplier returning true shows the alert icon. Hovering at
        // (5, 15) instead shows the hover icon raised by 1 pixel, so hover takes precedence over
        // the alert.
        assertEquals(List.of(sprite("icons/alert", 0, 10, 20, 20)), draws(g -> alerting.extractRenderState(g, 50, 50, 0)));
        assertEquals(List.of(sprite("icons/hover", 0, 9, 20, 20)), draws(g -> alerting.extractRenderState(g, 5, 15, 0)));
        // With no alert icon and a null supplier, the idle icon is drawn, so both may be null.
        MitavexIconButton plain = new MitavexIconButton(0, 10, MitavexUi.icon("idle"), MitavexUi.icon("hover"), null,
                null, Component.literal("tip"), b -> {
                });
        assertEquals(List.of(sprite("icons/idle", 0, 10, 20, 20)), draws(g -> plain.extractRenderState(g, 50, 50, 0)));
    }
}
