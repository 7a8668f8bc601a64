// Stand-in for the host (Minecraft): the state of the level extracted for one frame.
package net.minecraft.client.renderer.state;

public class LevelRenderState {
}
