/*
 * Registers the client-side receiver that applies incoming animation payloads.
 */
package com.mitavex.api.animation;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Client-side glue for the animation protocol. */
final class AnimationClient {
	private AnimationClient() {
	}

	static void register() {
		// context.client().execute schedules apply as a client task, passing the receiving player.
		ClientPlayNetworking.registerGlobalReceiver(AnimationSync.AnimationPayload.TYPE,
				(payload, context) -> context.client()
						.execute(() -> AnimationSync.AnimationPayload.apply(payload, context.player())));
	}
}
