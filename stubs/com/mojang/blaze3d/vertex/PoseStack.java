// Stand-in for the host (Minecraft): the stack of transforms used while rendering.
package com.mojang.blaze3d.vertex;

/**
 * Empty in this stub, unlike Minecraft's PoseStack, which keeps a stack of poses.
 */
public class PoseStack {
}
