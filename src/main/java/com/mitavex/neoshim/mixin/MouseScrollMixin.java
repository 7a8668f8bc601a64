/*
 * Hooks the start of mouse scroll handling so that, during play with no screen open, the scroll
 * offsets are first posted as a MouseScrollingEvent on the shim's event bus.
 */
package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.client.event.InputEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseScrollMixin {
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void neoshim$scroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();
        // The event is posted only when no screen is open and the player is set; otherwise
        // scrolling proceeds unchanged.
        if (minecraft.gui.screen() != null || minecraft.player == null) {
            return;
        }
        // A cancelled event cancels the original method so none of its scroll handling runs; an
        // uncancelled event lets it continue normally.
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(xOffset, yOffset)).isCanceled()) {
            ci.cancel();
        }
    }
}
