package com.mitavex.api.client.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Client-side helpers for rendering the shared UI sprites.
 *
 * <p>All sprites live in the {@code nicktaleapi} namespace and are drawn through
 * {@code blitSprite}.
 */
public final class MitavexUi {

    /** Sprite variants for {@link #button}. */
    public enum ButtonStyle {
        NORMAL("ui/button"),
        PRIMARY("ui/button_primary"),
        VIP("ui/button_vip");

        final Identifier sprite;

        ButtonStyle(String path) {
            sprite = MitavexUi.id(path);
        }
    }

    private MitavexUi() {
    }

    /** Identifier of a sprite in the {@code nicktaleapi} namespace. */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("nicktaleapi", path);
    }

    /** Identifier of an icon sprite. */
    public static Identifier icon(String name) {
        return id("icons/" + name);
    }

    /** Draws any sprite scaled to the requested box. */
    public static void sprite(GuiGraphicsExtractor g, Identifier sprite, int x, int y, int w, int h) {
        g.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, w, h);
    }

    /** Paints the backdrop sprite over the whole screen and dims it. */
    public static void backdrop(GuiGraphicsExtractor g, int screenW, int screenH) {
        sprite(g, BACKDROP, 0, 0, screenW, screenH);
        // The dim runs after the backdrop so it tints the sprite. Alpha 0x66 is about 40% black.
        g.fill(0, 0, screenW, screenH, 0x66000000);
    }

    /** Main panel with a drop shadow. */
    public static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        // The shadow is filled first so the panel sprite covers it. Only a 3 px right and 4 px
        // bottom fringe stays visible.
        g.fill(x + 3, y + 4, x + w + 3, y + h + 4, 0x40000000);
        sprite(g, PANEL, x, y, w, h);
    }

    /** Soft inner/sub-panel. */
    public static void inner(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        sprite(g, INNER, x, y, w, h);
    }

    /** Dark panel. */
    public static void dark(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        sprite(g, DARK, x, y, w, h);
    }

    /** Tooltip frame. */
    public static void tooltipBox(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        sprite(g, TOOLTIP, x, y, w, h);
    }

    /** Recessed text field frame. */
    public static void textField(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        sprite(g, TEXTFIELD, x, y, w, h);
    }

    /**
     * Backdrop for a generic container panel, picked from its fill color.
     * Translucent fills (alpha below 192) are drawn as a flat fill, dark fills use the
     * dark panel, and light fills use the main panel when large or the inner panel otherwise.
     */
    public static void panelFor(GuiGraphicsExtractor g, int x, int y, int w, int h, int fill) {
        // Unsigned shift plus mask reads the top byte as 0..255, so 0x80FFFFFF gives alpha 128 and
        // takes the flat-fill path.
        int alpha = (fill >>> 24) & 0xFF;
        if (alpha < 192) {
            g.fill(x, y, x + w, y + h, fill);
            return;
        }
        int r = (fill >> 16) & 0xFF;
        int gr = (fill >> 8) & 0xFF;
        int b = fill & 0xFF;
        // Integer luma with weights summing to 1000, so the result stays in 0..255. Pure red
        // 0xFFFF0000 gives 255*299/1000 = 76, which picks the dark panel.
        int light = (r * 299 + gr * 587 + b * 114) / 1000;
        if (light < 110) {
            dark(g, x, y, w, h);
        } else if (w >= 180 && h >= 120) {
            panel(g, x, y, w, h);
        } else {
            inner(g, x, y, w, h);
        }
    }

    /** Inventory-style slot (18x18 footprint). */
    public static void slot(GuiGraphicsExtractor g, int x, int y, boolean selected) {
        sprite(g, selected ? SLOT_SELECTED : SLOT, x, y, 18, 18);
    }

    /** Divider, {@code w} pixels wide and 6 pixels tall. */
    public static void divider(GuiGraphicsExtractor g, int x, int y, int w) {
        sprite(g, DIVIDER, x, y, w, 6);
    }

    /** Draws an icon sprite as a {@code size} x {@code size} square. */
    public static void iconAt(GuiGraphicsExtractor g, String name, int x, int y, int size) {
        sprite(g, icon(name), x, y, size, size);
    }

    /** Horizontal progress bar; {@code fraction} is clamped to [0, 1]. The fill is skipped below 6 px. */
    public static void progress(GuiGraphicsExtractor g, int x, int y, int w, int h, float fraction) {
        sprite(g, PROGRESS_EMPTY, x, y, w, h);
        // With w=100, a fraction of 0.04 gives 4 px, so the fill is skipped. Fractions above 1
        // fill the full width.
        int filled = Math.round(w * Mth.clamp(fraction, 0F, 1F));
        // Any fill under 6 px is not drawn at all, so very small non-zero fractions show an empty
        // bar.
        if (filled >= 6) {
            sprite(g, PROGRESS_FILL, x, y, filled, h);
        }
    }

    /** Vertical scrollbar (8 px wide). {@code position} in [0, 1], {@code visibleFraction} the viewport ratio. */
    public static void scrollbar(GuiGraphicsExtractor g, int x, int y, int h, float position, float visibleFraction) {
        sprite(g, SCROLL_TRACK, x, y, 8, h);
        // With h=100 and visibleFraction 0.5, the thumb is 50 px. A ratio of 0.01 is clamped to
        // 0.05, giving 5 px, then raised to the 12 px minimum.
        int thumb = Math.max(12, Math.round(h * Mth.clamp(visibleFraction, 0.05F, 1F)));
        // Position 1 puts the thumb's bottom on the track's bottom. With h=100, thumb=50 and
        // position 0.5, thumbY is y+25.
        int thumbY = y + Math.round((h - thumb) * Mth.clamp(position, 0F, 1F));
        sprite(g, SCROLL_THUMB, x, thumbY, 8, thumb);
    }

    /** Button drawn by state; styled buttons keep their sprite on hover and get a light overlay instead. */
    public static void button(GuiGraphicsExtractor g, int x, int y, int w, int h, ButtonStyle style, boolean active, boolean hovered, boolean pressed) {
        // Disabled wins over pressed, and pressed wins over hover. Only NORMAL swaps to the hover
        // sprite.
        Identifier sprite = !active ? BUTTON_DISABLED
                : pressed ? PRESSED
                : style != ButtonStyle.NORMAL ? style.sprite : hovered ? HOVER : style.sprite;
        sprite(g, sprite, x, y, w, h);
        // Hover highlight for non-normal styles.
        if (active && hovered && style != ButtonStyle.NORMAL) {
            // The overlay is inset 3 px on every side so the sprite's frame stays untinted.
            g.fill(x + 3, y + 3, x + w - 3, y + h - 3, 0x22FFFFFF);
        }
    }

    /** Horizontal tab. Unselected tabs are drawn 2 px lower and 2 px shorter. */
    public static void tab(GuiGraphicsExtractor g, int x, int y, int w, int h, boolean selected) {
        // Shifting down 2 px and shrinking by 2 px keeps the bottom edge level with a selected
        // tab.
        sprite(g, selected ? TAB_ON : TAB_OFF, x, selected ? y : y + 2, w, selected ? h : h - 2);
    }

    /** Round 20x20 button. */
    public static void roundButton(GuiGraphicsExtractor g, int x, int y, boolean hovered) {
        sprite(g, hovered ? ROUND_HOVER : ROUND, x, y, 20, 20);
    }

    /** Draws text without shadow, centered inside a box. */
    public static void centeredText(GuiGraphicsExtractor g, Component text, int x, int y, int w, int h, int color) {
        Font font = Minecraft.getInstance().font;
        // Integer division drops the odd pixel. If the text is wider than the box, the start lands
        // left of x.
        int textX = x + (w - font.width(text)) / 2;
        // Assumes a text line 8 px tall. With h=20 the text starts at y+6.
        g.text(font, text, textX, y + (h - 8) / 2, color, false);
    }

    /** Contrast-safe text color for a button drawn with the given style. */
    public static int buttonTextColor(ButtonStyle style, boolean active) {
        if (!active) {
            return TEXT_DISABLED;
        }
        // NORMAL buttons get the dark text color, and every other style gets the light one.
        return style == ButtonStyle.NORMAL ? TEXT : TEXT_LIGHT;
    }

    public static final int TEXT = 0xFF2A1C10;
    public static final int TEXT_SOFT = 0xFF6B5640;
    public static final int TEXT_ACCENT = 0xFF8A5A1C;
    public static final int TEXT_LIGHT = 0xFFF9F2E7;
    public static final int TEXT_DISABLED = 0xFF4E483F;
    public static final int HIGHLIGHT = 0x55E8C987;

    private static final Identifier PANEL = id("ui/panel_main");
    private static final Identifier INNER = id("ui/panel_inner");
    private static final Identifier DARK = id("ui/panel_dark");
    private static final Identifier TOOLTIP = id("ui/tooltip");
    private static final Identifier HOVER = id("ui/button_hover");
    private static final Identifier PRESSED = id("ui/button_pressed");
    private static final Identifier BUTTON_DISABLED = id("ui/button_disabled");
    private static final Identifier TAB_ON = id("ui/tab_on");
    private static final Identifier TAB_OFF = id("ui/tab_off");
    private static final Identifier TEXTFIELD = id("ui/textfield");
    private static final Identifier SCROLL_TRACK = id("ui/scroll_track");
    private static final Identifier SCROLL_THUMB = id("ui/scroll_thumb");
    private static final Identifier DIVIDER = id("ui/divider");
    private static final Identifier SLOT = id("ui/slot");
    private static final Identifier SLOT_SELECTED = id("ui/slot_selected");
    private static final Identifier PROGRESS_EMPTY = id("ui/progress_empty");
    private static final Identifier PROGRESS_FILL = id("ui/progress_fill");
    private static final Identifier BACKDROP = id("ui/backdrop");
    private static final Identifier ROUND = id("ui/round_button");
    private static final Identifier ROUND_HOVER = id("ui/round_button_hover");

}
