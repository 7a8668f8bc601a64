/*
 * Lets listeners veto or redirect a mob's choice of target. The argument of Mob.setTarget is
 * replaced before vanilla stores it, and the proposed target is passed as both the original and
 * the new target of the event.
 */
package com.mitavex.neoshim.mixin.iaf;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingChangeTargetEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Mob.class)
public abstract class MobTargetMixin {
	@Shadow public abstract LivingEntity getTarget();

	// A cancelled event keeps the current target.
	@ModifyVariable(method = "setTarget", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private LivingEntity neoshim$target(LivingEntity target) {
		LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(
				new LivingChangeTargetEvent((LivingEntity) (Object) this, target, target));
		// Feeding getTarget() back as the argument makes setTarget write the value it already
		// holds. Otherwise the listener's replacement target is what gets stored.
		return event.isCanceled() ? this.getTarget() : event.getNewAboutToBeSetTarget();
	}
}
