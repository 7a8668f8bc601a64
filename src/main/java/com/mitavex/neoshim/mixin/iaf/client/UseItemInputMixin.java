/*
 * Gives listeners a chance to consume the use-item key press before vanilla handles it. At the
 * head of startUseItem, a USE_ITEM InteractionKeyMappingTriggered event is posted for each hand,
 * and the first cancelled one ends the method.
 */
package com.mitavex.neoshim.mixin.iaf.client;

import com.mitavex.neoshim.neoforge.client.event.InputEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.component.SwingAnimation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class UseItemInputMixin {
	@Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
	private void neoshim$useItem(CallbackInfo ci) {
		Minecraft minecraft = (Minecraft) (Object) this;
		// Hands are tried in InteractionHand order, main hand then off hand. A cancel returns at
		// once, so later hands get no event.
		for (InteractionHand hand : InteractionHand.values()) {
			InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(
					InputEvent.InteractionKeyMappingTriggered.Kind.USE_ITEM, hand);
			if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
				// On cancel, a listener may ask for an arm swing, played with the default
				// animation. The swing is skipped when there is no local player.
				if (event.shouldSwingHand() && minecraft.player != null) {
					minecraft.player.swing(hand, net.minecraft.world.item.component.SwingAnimation.DEFAULT, false);
				}
				ci.cancel();
				return;
			}
		}
	}
}
