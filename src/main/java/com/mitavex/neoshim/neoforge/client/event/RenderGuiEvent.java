/*
 * Carries the GUI graphics object for one HUD draw in two concrete forms, Pre and Post, that
 * differ only in type, so a listener picks a phase by the class it subscribes to. Both share the
 * graphics reference held by the abstract base.
 */
package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Fired when the HUD is drawn.
 */
public abstract class RenderGuiEvent extends Event {
    private final GuiGraphicsExtractor guiGraphics;

    protected RenderGuiEvent(GuiGraphicsExtractor guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphicsExtractor getGuiGraphics() { return guiGraphics; }

    public static class Pre extends RenderGuiEvent {
        public Pre(GuiGraphicsExtractor guiGraphics) {
            super(guiGraphics);
        }
    }

    public static class Post extends RenderGuiEvent {
        public Post(GuiGraphicsExtractor guiGraphics) {
            super(guiGraphics);
        }
    }
}
