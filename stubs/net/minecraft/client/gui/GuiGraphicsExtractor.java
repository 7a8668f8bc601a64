// Stand-in for the host (Minecraft): GUI drawing, recorded call by call instead of rendered.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public class GuiGraphicsExtractor {
    private final List<Draw> draws = new ArrayList<>();
    private final Pose pose = new Pose();

    /**
     * The pipeline argument is ignored and the sprite is recorded by id, never looked up in an
     * atlas, so an unknown sprite goes unnoticed.
     */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        draws.add(new Sprite(sprite, x, y, width, height, pose.current));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        draws.add(new Fill(x0, y0, x1, y1, color, pose.current));
    }

    /**
     * The font argument is ignored and the text kept as a plain string, so its styles are lost.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        draws.add(new Text(text.getString(), x, y, color, shadow, pose.current));
    }

    public Pose pose() {
        return pose;
    }

    /** Test side: every draw so far, in call order (the live list). */
    public List<Draw> draws() {
        return draws;
    }

    /** One recorded call, with the pose transform in force when it was made. */
    public sealed interface Draw permits Sprite, Fill, Text, InventoryEntity {
        Transform transform();
    }

    public record Sprite(Identifier sprite, int x, int y, int width, int height, Transform transform) implements Draw {
    }

    public record Fill(int x0, int y0, int x1, int y1, int color, Transform transform) implements Draw {
    }

    public record Text(String text, int x, int y, int color, boolean shadow, Transform transform) implements Draw {
    }

    /** Recorded by {@code InventoryScreen.extractEntityInInventoryFollowsMouse}. */
    public record InventoryEntity(LivingEntity entity, int x0, int y0, int x1, int y1, int scale, float yOffset,
            float mouseX, float mouseY, Transform transform) implements Draw {
    }

    /** Screen position = translate + scale * drawn position. */
    public record Transform(float translateX, float translateY, float scaleX, float scaleY) {
        public static final Transform IDENTITY = new Transform(0, 0, 1, 1);
    }

    /** The 2D pose stack: translations and scales only. */
    public static final class Pose {
        private final Deque<Transform> stack = new ArrayDeque<>();
        private Transform current = Transform.IDENTITY;

        /** Test side: the transform in force now. */
        public Transform current() {
            return current;
        }

        public void pushMatrix() {
            stack.push(current);
        }

        public void popMatrix() {
            current = stack.pop();
        }

        public void translate(float x, float y) {
            current = new Transform(current.translateX + current.scaleX * x, current.translateY + current.scaleY * y,
                    current.scaleX, current.scaleY);
        }

        public void scale(float x, float y) {
            current = new Transform(current.translateX, current.translateY, current.scaleX * x, current.scaleY * y);
        }
    }
}
