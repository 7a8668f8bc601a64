// Stand-in for the host (Minecraft): the renderer, owner of the main frame buffer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

public class GameRenderer {
    private final Window window;
    private final RenderTarget mainRenderTarget;

    public GameRenderer(Window window) {
        this.window = window;
        this.mainRenderTarget = new RenderTarget(window.getWidth(), window.getHeight());
    }

    /** The main frame buffer, kept at the window's size. */
    public RenderTarget mainRenderTarget() {
        mainRenderTarget.width = window.getWidth();
        mainRenderTarget.height = window.getHeight();
        return mainRenderTarget;
    }
}
