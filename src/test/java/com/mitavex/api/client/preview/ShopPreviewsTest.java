/*
 * Checks that ShopPreviews draws only for a registered kind and a non-blank id, returns whether it
 * drew, and replaces a kind's renderer when that kind is registered again.
 */
package com.mitavex.api.client.preview;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.client.gui.GuiGraphicsExtractor.Transform;

class ShopPreviewsTest {

    @Test
    void renderDrawsThroughTheRendererOfAKnownKindForANonBlankId() {
        // The test renderer fills its box using the id's length as the colour, so "flame" gives
        // colour 5 and the box 10 to 40 by 20 to 60.
        ShopPreviews.register("aura", (g, x, y, w, h, id) -> g.fill(x, y, x + w, y + h, id.length()));
        assertTrue(ShopPreviews.has("aura"));
        assertFalse(ShopPreviews.has("pet"));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        assertTrue(ShopPreviews.render("aura", graphics, 10, 20, 30, 40, "flame"));
        assertFalse(ShopPreviews.render("pet", graphics, 0, 0, 1, 1, "dog"));
        assertFalse(ShopPreviews.render("aura", graphics, 0, 0, 1, 1, " "));
        assertFalse(ShopPreviews.render("aura", graphics, 0, 0, 1, 1, null));

        ShopPreviews.register("aura", (g, x, y, w, h, id) -> g.fill(0, 0, w, h, 7));
        assertTrue(ShopPreviews.render("aura", graphics, 5, 5, 2, 3, "frost"));
        // Only two fills are recorded, so the refused calls drew nothing and the second fill comes
        // from the replacing renderer.
        assertEquals(List.of(new Fill(10, 20, 40, 60, 5, Transform.IDENTITY), new Fill(0, 0, 2, 3, 7, Transform.IDENTITY)),
                graphics.draws());
    }
}
