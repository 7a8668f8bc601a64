// Stand-in for the host (Minecraft): a named render pipeline.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier getLocation) {
}
