/*
 * Steps one entity's animation per tick, counting up and dropping back to NO_ANIMATION with tick
 * zero once the duration is reached.
 */
package com.mitavex.api.animation;

import net.minecraft.world.entity.Entity;

public final class AnimationHandler {
	public static final AnimationHandler INSTANCE = new AnimationHandler();

	private AnimationHandler() {
	}

	/** Advances one entity's animation counters by one tick. */
	public <T extends Entity & IAnimatedEntity> void updateAnimations(T entity) {
		Animation current = entity.getAnimation();
		if (current == null || current == IAnimatedEntity.NO_ANIMATION) {
			entity.setAnimationTick(0);
			return;
		}

		int nextTick = entity.getAnimationTick() + 1;

		// With duration 10, ticks run 1 to 9; the step that would make 10 clears it.
		if (nextTick >= current.getDuration()) {
			entity.setAnimation(IAnimatedEntity.NO_ANIMATION);
			entity.setAnimationTick(0);
		} else {
			entity.setAnimationTick(nextTick);
		}
	}
}
