/*
 * Posts NeoForge-style entity events from three vanilla Entity methods so listeners can veto them:
 * being struck by lightning, starting to ride, and leaving a vehicle. Each injector runs at the
 * head of its target method and builds its event from this entity. It posts the event on
 * NeoForge.EVENT_BUS, and a cancelled event makes the vanilla method return before it does
 * anything.
 */
package com.mitavex.neoshim.mixin.iaf;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.EntityMountEvent;
import com.mitavex.neoshim.neoforge.event.entity.EntityStruckByLightningEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityHooksMixin {
	@Shadow public abstract Entity getVehicle();
	@Shadow public abstract Level level();

	@Inject(method = "thunderHit", at = @At("HEAD"), cancellable = true)
	private void neoshim$lightning(ServerLevel level, net.minecraft.world.entity.LightningBolt bolt, CallbackInfo ci) {
		if (NeoForge.EVENT_BUS.post(new EntityStruckByLightningEvent((Entity) (Object) this, bolt)).isCanceled()) {
			ci.cancel();
		}
	}

	@Inject(method = "startRiding(Lnet/minecraft/world/entity/Entity;ZZ)Z", at = @At("HEAD"), cancellable = true)
	private void neoshim$mount(Entity vehicle, boolean force, boolean sendEvent, CallbackInfoReturnable<Boolean> cir) {
		// The mount event carries true for mounting. It is posted whatever force and sendEvent
		// hold, and a cancel makes startRiding return false without running its body.
		if (NeoForge.EVENT_BUS.post(new EntityMountEvent((Entity) (Object) this, vehicle, this.level(), true))
				.isCanceled()) {
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "removeVehicle", at = @At("HEAD"), cancellable = true)
	private void neoshim$dismount(CallbackInfo ci) {
		Entity vehicle = this.getVehicle();
		// Dismounting reports the current vehicle, with false for mounting. With no vehicle,
		// nothing is posted and removeVehicle runs as normal.
		if (vehicle != null
				&& NeoForge.EVENT_BUS.post(new EntityMountEvent((Entity) (Object) this, vehicle, this.level(), false))
				.isCanceled()) {
			ci.cancel();
		}
	}
}
