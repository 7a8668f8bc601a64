/*
 * Sends the current animation of a server-side entity to the players tracking it, as an entity id
 * plus an index, and on the client turns that index back into an Animation. Both sides index the
 * entity's getAnimations() array, so they must list the same animations in the same order. A
 * negative index stands for NO_ANIMATION. The payload type must be registered with registerCommon
 * before synchronize sends.
 */
package com.mitavex.api.animation;

import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Replicates an entity's current animation from the server to the clients tracking it. */
public final class AnimationSync {
	private AnimationSync() {
	}

	/** Common side: registers the animation payload, server to client. */
	public static void registerCommon() {
		PayloadTypeRegistry.playS2C().register(AnimationPayload.TYPE, AnimationPayload.CODEC);
	}

	public static void registerClient() {
		AnimationClient.register();
	}

	/** Sends the animation as its index in getAnimations(), or -1 for none, to every tracking player. */
	public static void synchronize(Entity entity, IAnimatedEntity animated) {
		if (entity.level().isClientSide()) {
			return;
		}
		// indexOf uses equals, which Animation does not override, so only the very same instance
		// is found; an animation missing from the array gives -1.
		AnimationPayload payload = new AnimationPayload(entity.getId(),
				Arrays.asList(animated.getAnimations()).indexOf(animated.getAnimation()));
		for (ServerPlayer player : PlayerLookup.tracking(entity)) {
			ServerPlayNetworking.send(player, payload);
		}
	}

	public record AnimationPayload(int entityId, int animation) implements CustomPacketPayload {
		public static final Type<AnimationPayload> TYPE =
				new Type<>(Identifier.fromNamespaceAndPath("nicktaleapi", "animation"));
		/**
		 * Writes two VarInts, the entity id and then the index, and reads them back in that order;
		 * -1 takes five bytes as a VarInt.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, AnimationPayload> CODEC = StreamCodec.of(
				(buf, payload) -> buf.writeVarInt(payload.entityId()).writeVarInt(payload.animation()),
				buf -> new AnimationPayload(buf.readVarInt(), buf.readVarInt()));

		@Override
		public Type<AnimationPayload> type() {
			return TYPE;
		}

		/** Client side: the entity in the player's level plays the animation from tick 0. */
		static void apply(AnimationPayload payload, Player player) {
			if (player == null || !(player.level().getEntity(payload.entityId()) instanceof IAnimatedEntity animated)) {
				return;
			}
			// The index is applied to the client's own array, so an index of 2 selects its third
			// entry.
			animated.setAnimation(payload.animation() < 0 ? IAnimatedEntity.NO_ANIMATION
					: animated.getAnimations()[payload.animation()]);
			animated.setAnimationTick(0);
		}
	}
}
