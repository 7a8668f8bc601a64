/*
 * Callback contract for code that adjusts an avatar's render state, given an entity that is both
 * Avatar and ClientAvatarEntity.
 */
package com.mitavex.neoshim.neoforge.client.renderstate;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

public interface AvatarRenderStateModifier {
    <T extends Avatar & ClientAvatarEntity> void accept(T avatar, AvatarRenderState renderState);
}
