/*
 * Resolves a sprite id to its PNG under textures/gui/sprites, reads the pixel size from the PNG
 * header and the animation and nine-slice settings from the matching .mcmeta, and caches the
 * result per sprite id. blit looks up or loads that Info, then either stretches the first frame
 * over the target rectangle or draws four corners, four edges and a centre. Entries stay cached
 * until clear() is called, so changed files show up only after clearing.
 */
package com.mitavex.api.client.ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_332;

/**
 * Draws GUI sprites from their standalone PNG and mcmeta files under textures/gui/sprites. Nine-slice
 * sprites are tiled from their border; all other sprites are stretched over the target area.
 */
public final class LegacySprites {
    /**
     * Per-sprite draw data: width, height and frameHeight are in texture pixels, border is the
     * slice size in texture pixels, and screenBorder is the slice size in screen pixels.
     */
    private record Info(
        class_2960 texture,
        int width,
        int height,
        int frameHeight,
        int border,
        int screenBorder,
        boolean nineSlice
    ) {
    }

    private static final Map<class_2960, Info> CACHE = new ConcurrentHashMap<>();

    private LegacySprites() {
    }

    public static void clear() {
        CACHE.clear();
    }

    public static void blit(class_332 g, class_2960 sprite, int x, int y, int w, int h) {
        Info info = CACHE.computeIfAbsent(sprite, LegacySprites::load);
        int tw = info.width();
        int th = info.height();
        int fh = info.frameHeight();
        // Without a nine-slice flag or a positive border, the first frame (tw by fh from the
        // texture origin) is stretched over the whole w by h target.
        if (!info.nineSlice() || info.border() <= 0) {
            g.method_25293(info.texture(), x, y, w, h, 0.0F, 0.0F, tw, fh, tw, th);
            return;
        }
        int b = info.border();
        // The screen border is capped at half the target size so opposite corners never overlap;
        // with screenBorder 6 and w 10, bx is 5 and innerW is 0, so the top and bottom edges and
        // the centre are skipped.
        int bx = Math.min(info.screenBorder(), w / 2);
        int by = Math.min(info.screenBorder(), h / 2);
        int innerW = w - bx * 2;
        int innerH = h - by * 2;
        int srcInnerW = tw - b * 2;
        int srcInnerH = fh - b * 2;

        // Each corner copies b by b texels into a bx by by square; the lower corners read from fh
        // - b, not th - b, so they stay inside the first frame.
        g.method_25293(info.texture(), x, y, bx, by, 0.0F, 0.0F, b, b, tw, th);
        g.method_25293(info.texture(), x + w - bx, y, bx, by, tw - b, 0.0F, b, b, tw, th);
        g.method_25293(info.texture(), x, y + h - by, bx, by, 0.0F, fh - b, b, b, tw, th);
        g.method_25293(info.texture(), x + w - bx, y + h - by, bx, by, tw - b, fh - b, b, b, tw, th);
        if (innerW > 0) {
            // The top and bottom edges stretch the middle srcInnerW texels of the frame across
            // innerW.
            g.method_25293(info.texture(), x + bx, y, innerW, by, b, 0.0F, srcInnerW, b, tw, th);
            g.method_25293(info.texture(), x + bx, y + h - by, innerW, by, b, fh - b, srcInnerW, b, tw, th);
        }
        if (innerH > 0) {
            // The left and right edges stretch the middle srcInnerH texels across innerH.
            g.method_25293(info.texture(), x, y + by, bx, innerH, 0.0F, b, b, srcInnerH, tw, th);
            g.method_25293(info.texture(), x + w - bx, y + by, bx, innerH, tw - b, b, b, srcInnerH, tw, th);
        }
        if (innerW > 0 && innerH > 0) {
            g.method_25293(info.texture(), x + bx, y + by, innerW, innerH, b, b, srcInnerW, srcInnerH, tw, th);
        }
    }

    private static Info load(class_2960 sprite) {
        // The sprite id maps to namespace:textures/gui/sprites/<path>.png, and the .mcmeta lookup
        // below appends to this same path.
        class_2960 texture = class_2960.method_60655(sprite.method_12836(), "textures/gui/sprites/" + sprite.method_12832() + ".png");
        // 16 by 16 is kept when the PNG is missing, shorter than 24 bytes or unreadable.
        int width = 16;
        int height = 16;
        class_3300 manager = class_310.method_1551().method_1478();
        Optional<class_3298> png = manager.method_14486(texture);
        if (png.isPresent()) {
            try (InputStream in = png.get().method_14482()) {
                // Width and height are the big-endian ints at bytes 16..23 of the PNG IHDR chunk.
                byte[] header = in.readNBytes(24);
                if (header.length == 24) {
                    width = (header[16] & 0xFF) << 24 | (header[17] & 0xFF) << 16 | (header[18] & 0xFF) << 8 | (header[19] & 0xFF);
                    height = (header[20] & 0xFF) << 24 | (header[21] & 0xFF) << 16 | (header[22] & 0xFF) << 8 | (header[23] & 0xFF);
                }
            } catch (Exception ignored) {
            }
        }
        int frameHeight = height;
        int border = 0;
        int screenBorder = 0;
        boolean nineSlice = false;
        Optional<class_3298> meta = manager.method_14486(class_2960.method_60655(texture.method_12836(), texture.method_12832() + ".mcmeta"));
        if (meta.isPresent()) {
            try (InputStreamReader reader = new InputStreamReader(meta.get().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("animation")) {
                    // Animated sprites are treated as square frames stacked vertically, so a 16 by
                    // 64 strip gives frameHeight 16 and only the top frame is drawn.
                    frameHeight = Math.min(height, width);
                }
                if (json.has("gui")) {
                    JsonObject scaling = json.getAsJsonObject("gui").getAsJsonObject("scaling");
                    if (scaling != null && "nine_slice".equals(scaling.get("type").getAsString())) {
                        nineSlice = true;
                        // The mcmeta border is in logical pixels of the scaling width and is
                        // converted to texture pixels, with a floor of 1: border 4 with width 200
                        // on a 400-pixel PNG gives border 8, while screenBorder stays 4.
                        int logical = scaling.has("width") ? scaling.get("width").getAsInt() : width;
                        // A border object contributes only its left value, so all four sides use
                        // that one size.
                        int raw = scaling.get("border").isJsonPrimitive()
                            ? scaling.get("border").getAsInt()
                            : scaling.getAsJsonObject("border").get("left").getAsInt();
                        screenBorder = raw;
                        border = Math.max(1, Math.round((float) raw * width / logical));
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return new Info(texture, width, height, frameHeight, border, screenBorder, nineSlice);
    }
}
