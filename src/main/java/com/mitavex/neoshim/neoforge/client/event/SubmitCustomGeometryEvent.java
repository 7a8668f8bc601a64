/*
 * Bundles the three rendering objects a listener needs to add custom geometry while the level
 * renders: the pose stack for transforms, the collector that receives submitted nodes, and the
 * extracted level render state. The event only stores and returns them, keeping the poster's own
 * references.
 */
package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;

/**
 * Fired while the level is rendered, so mods can submit their own geometry.
 */
public class SubmitCustomGeometryEvent extends Event {
    /**
     * The poster's own stack, so a listener that pushes should pop before returning, since the
     * same object is used after the event.
     */
    private final PoseStack poseStack;
    private final SubmitNodeCollector submitNodeCollector;
    private final LevelRenderState levelRenderState;

    public SubmitCustomGeometryEvent(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, LevelRenderState levelRenderState) {
        this.poseStack = poseStack;
        this.submitNodeCollector = submitNodeCollector;
        this.levelRenderState = levelRenderState;
    }

    public PoseStack getPoseStack() { return poseStack; }

    public SubmitNodeCollector getSubmitNodeCollector() { return submitNodeCollector; }

    public LevelRenderState getLevelRenderState() { return levelRenderState; }
}
