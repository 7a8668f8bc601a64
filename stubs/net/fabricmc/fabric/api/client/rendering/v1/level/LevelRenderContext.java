// Stand-in for the host (Fabric API): what a level render callback is given for one frame.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;

public record LevelRenderContext(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, LevelRenderState levelState) {
}
