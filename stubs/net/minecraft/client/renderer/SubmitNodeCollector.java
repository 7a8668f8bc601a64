// Stand-in for the host (Minecraft): collects what a frame submits for rendering.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
}
