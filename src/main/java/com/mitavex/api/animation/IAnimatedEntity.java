package com.mitavex.api.animation;

import net.minecraft.world.entity.Entity;

/**
 * Mobs play exactly one {@link Animation} at a time. The owner advances timing with
 * {@link AnimationHandler} and triggers animations through {@link #setAnimationAndSync}.
 */
public interface IAnimatedEntity {
	/**
	 * Zero-duration sentinel. AnimationHandler compares against it by identity, so this shared
	 * instance must be used, not another zero-length animation.
	 */
	Animation NO_ANIMATION = Animation.create(0);

	int getAnimationTick();

	void setAnimationTick(int tick);

	Animation getAnimation();

	void setAnimation(Animation animation);

	Animation[] getAnimations();

	/** Convenience used by controllers: set the animation, then replicate it to clients. */
	default void setAnimationAndSync(Entity entity, Animation animation) {
		setAnimation(animation);
		AnimationSync.synchronize(entity, this);
	}
}
