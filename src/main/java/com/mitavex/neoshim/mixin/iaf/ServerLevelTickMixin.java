/*
 * Wraps each entity tick on the server level with Pre and Post EntityTickEvents. This covers both
 * entities ticked on their own and passengers ticked through their vehicle. The Pre event can
 * cancel the tick, which returns from the vanilla method before its body runs.
 */
package com.mitavex.neoshim.mixin.iaf;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.tick.EntityTickEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public abstract class ServerLevelTickMixin {
	@Inject(method = "tickNonPassenger", at = @At("HEAD"), cancellable = true)
	private void neoshim$pre(Entity entity, CallbackInfo ci) {
		if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
			ci.cancel();
		}
	}

	/**
	 * A TAIL injection runs only when the method reaches its end, so a tick cancelled by the Pre
	 * event gets no Post event.
	 */
	@Inject(method = "tickNonPassenger", at = @At("TAIL"))
	private void neoshim$post(Entity entity, CallbackInfo ci) {
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
	}

	@Inject(method = "tickPassenger", at = @At("HEAD"), cancellable = true)
	private void neoshim$prePassenger(Entity vehicle, Entity passenger, CallbackInfo ci) {
		// For passengers the event names the passenger, not the vehicle, so listeners see the
		// ticked entity the same way on both paths.
		if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(passenger)).isCanceled()) ci.cancel();
	}

	@Inject(method = "tickPassenger", at = @At("TAIL"))
	private void neoshim$postPassenger(Entity vehicle, Entity passenger, CallbackInfo ci) {
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(passenger));
	}
}
