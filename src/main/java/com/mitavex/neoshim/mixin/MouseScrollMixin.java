package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.client.event.InputEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseScrollMixin {
    /**
     * Runs before the vanilla handler; cancelling skips all of it.
     */
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void neoshim$scroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        // The event is posted only when field_1755 is null and field_1724 is set; otherwise
        // scrolling proceeds unchanged.
        if (minecraft.field_1755 != null || minecraft.field_1724 == null) {
            return;
        }
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(xOffset, yOffset)).isCanceled()) {
            ci.cancel();
        }
    }
}
