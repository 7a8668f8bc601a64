// Stand-in for the host (Minecraft): the render state of an entity drawn with a player model.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends EntityRenderState {
}
