/*
 * Routes LivingEntity damage, falls, item-use ticks and arm swings through NeoForge-style events
 * and per-item hooks. The damage and fall events may rewrite numbers before vanilla uses them, and
 * the use-tick event may rewrite the remaining use time. The swing check asks the held item,
 * through Extensions, whether to suppress the swing. The fall injector may call causeFallDamage
 * again on the same entity, so it keeps a per-entity flag that lets that nested call through
 * untouched.
 */
package com.mitavex.neoshim.mixin.iaf;

import com.mitavex.neoshim.Extensions;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingDamageEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingEntityUseItemEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingFallEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityHooksMixin {
	/**
	 * True only while the fall injector's own nested causeFallDamage call runs. It is reset in a
	 * finally block, so an exception cannot leave every later fall skipping its event.
	 */
	@Unique private boolean neoshim$inFall;
	@Shadow protected int useItemRemaining;

	@Shadow public abstract ItemStack getItemInHand(InteractionHand hand);

	@ModifyVariable(method = "actuallyHurt", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private float neoshim$damage(float amount, ServerLevel level, DamageSource source) {
		// Replaces the first float argument of actuallyHurt with the Pre event's new damage, so
		// listeners can scale or zero it before vanilla applies it.
		return NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre((LivingEntity) (Object) this, source, amount))
				.getNewDamage();
	}

	@Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
	private void neoshim$fall(double distance,
							  float multiplier,
							  DamageSource source,
							  CallbackInfoReturnable<Boolean> cir) {
		// Re-entrancy guard: calling causeFallDamage with modified values re-enters this injector.
		if (neoshim$inFall) return;
		LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent((LivingEntity) (Object) this,
				distance, multiplier));
		if (event.isCanceled()) {
			cir.setReturnValue(false);
		} else if (event.getDistance() != distance || event.getDamageMultiplier() != multiplier) {
			// Vanilla is re-run only when a listener changed the distance or the multiplier, and
			// its result becomes this call's result. For example, a distance of 10 lowered to 3
			// re-enters with 3, and the flag makes that inner call skip the event. Unchanged
			// values fall through with no return set, so vanilla runs with the original values.
			neoshim$inFall = true;
			try {
				cir.setReturnValue(((LivingEntity) (Object) this).causeFallDamage(event.getDistance(),
						event.getDamageMultiplier(), source));
			} finally {
				neoshim$inFall = false;
			}
		}
	}

	@Inject(method = "updateUsingItem", at = @At("HEAD"))
	private void neoshim$useTick(ItemStack stack, CallbackInfo ci) {
		if (!stack.isEmpty()) {
			// Overwrites the remaining use ticks with the Tick event's duration before vanilla
			// counts down; an empty stack posts nothing.
			this.useItemRemaining = NeoForge.EVENT_BUS.post(
					new LivingEntityUseItemEvent.Tick((LivingEntity) (Object) this, stack, this.useItemRemaining))
					.getDuration();
		}
	}

	@Inject(method = "swing(Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/component/SwingAnimation;Z)Z", at = @At("HEAD"), cancellable = true)
	private void neoshim$swing(InteractionHand hand,
							   net.minecraft.world.item.component.SwingAnimation swingAnimation,
							   boolean sendToSwingingEntity,
							   CallbackInfoReturnable<Boolean> cir) {
		// A suppressed swing makes swing return false without running its vanilla body.
		if (this.neoshim$skipSwing(hand)) {
			cir.setReturnValue(false);
		}
	}

	@Unique
	private boolean neoshim$skipSwing(InteractionHand hand) {
		ItemStack stack = this.getItemInHand(hand);
		// An empty hand never asks the item. Otherwise only an explicit TRUE from the item's
		// onEntitySwing(stack, entity, hand) hook suppresses the swing, and null or false lets it
		// proceed.
		return !stack.isEmpty()
				&& Boolean.TRUE.equals(Extensions.call(stack.getItem(), false, "onEntitySwing",
				new Class<?>[]{ItemStack.class, LivingEntity.class, InteractionHand.class}, stack, this, hand));
	}
}
