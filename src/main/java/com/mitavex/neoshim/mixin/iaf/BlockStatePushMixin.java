/*
 * Lets a block supply its own piston push reaction for each state. At the head of
 * BlockStateBase.getPistonPushReaction it asks Extensions to invoke a
 * getPistonPushReaction(BlockState) method on the state's block, passing this state. A non-null
 * answer replaces the vanilla result and cancels the call.
 */
package com.mitavex.neoshim.mixin.iaf;

import com.mitavex.neoshim.Extensions;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStatePushMixin {
	@Shadow public abstract Block getBlock();

	@Inject(method = "getPistonPushReaction", at = @At("HEAD"), cancellable = true)
	private void neoshim$push(CallbackInfoReturnable<PushReaction> cir) {
		PushReaction reaction = Extensions.call(this.getBlock(), null, "getPistonPushReaction",
				new Class<?>[]{BlockState.class}, this);
		// A null answer leaves the callback untouched, so the vanilla body computes the push
		// reaction as usual.
		if (reaction != null) {
			cir.setReturnValue(reaction);
		}
	}
}
