// Stand-in for the host (Minecraft): the renderer of players and other player-model entities.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer<AvatarlikeEntity extends Avatar & ClientAvatarEntity>
        extends EntityRenderer<AvatarlikeEntity, AvatarRenderState> {
    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }
}
