/*
 * Holds one tick count fixed at creation; instances are equal only by identity, which is how
 * AnimationSync finds one in an array.
 */
package com.mitavex.api.animation;

/** One animation an {@link IAnimatedEntity} can play, lasting a fixed number of ticks. */
public final class Animation {
	private final int duration;

	private Animation(int duration) {
		this.duration = duration;
	}

	public static Animation create(int duration) {
		return new Animation(duration);
	}

	public int getDuration() {
		return duration;
	}
}
