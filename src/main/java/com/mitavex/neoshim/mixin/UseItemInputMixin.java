/*
 * Hooks the start of item use so listeners on the shim's event bus can veto it, posting one
 * USE_ITEM InteractionKeyMappingTriggered event per hand value in declaration order. The first
 * cancelled event ends the loop and cancels the original method, so later hands get no event;
 * before that, the hand is swung when the event asks for it and field_1724 is set.
 */
package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.client.event.InputEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;

import net.minecraft.class_1268;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class UseItemInputMixin {
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void neoshim$useItem(CallbackInfo ci) {
        // At runtime the mixin instance is the target object, so casting through Object reaches
        // its fields.
        class_310 minecraft = (class_310) (Object) this;
        for (class_1268 hand : class_1268.values()) {
            InputEvent.InteractionKeyMappingTriggered event =
                    new InputEvent.InteractionKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered.Kind.USE_ITEM, hand);
            if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
                if (event.shouldSwingHand() && minecraft.field_1724 != null) {
                    minecraft.field_1724.method_6104(hand);
                }
                ci.cancel();
                return;
            }
        }
    }
}
