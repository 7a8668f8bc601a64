// Stand-in for the host (Minecraft): saves the frame buffer as a PNG (blank, as nothing is rendered).
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    private Screenshot() {
    }

    /** Writes {@code screenshots/<name>} under the game folder, the target's size divided by downscale. */
    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            // Written at once on this thread, where Minecraft saves on an IO worker; the message
            // is plain text, not a clickable file link.
            ImageIO.write(new BufferedImage(target.width / downscale, target.height / downscale, BufferedImage.TYPE_INT_RGB), "png", file);
            callback.accept(Component.literal("Saved screenshot as " + name));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
