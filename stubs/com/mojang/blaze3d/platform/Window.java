// Stand-in for the host (Minecraft): the game window, its frame buffer size and GUI scale.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width = 854;
    private int height = 480;
    private double guiScale = 2.0;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public void setGuiScale(double guiScale) {
        this.guiScale = guiScale;
    }

    /** A partly covered pixel still counts: 854 at scale 4 gives 214. */
    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / guiScale);
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(height / guiScale);
    }

    /** Launcher and test side: what the host does when the window is resized. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
