/*
 * Keeps one image and a tick countdown in static fields, shared by a HUD element, a client
 * end-tick handler and show. The HUD element draws while the countdown is positive, and the tick
 * handler lowers it by one per tick.
 */
package com.mitavex.api.client.gui;

import com.mitavex.api.client.ui.MitavexUi;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * Full-screen scare image drawn over the HUD. {@link #show} starts one, which stays up for its
 * number of client ticks; nothing is drawn otherwise.
 */
public final class ScareOverlay {
	private static Identifier image;
	private static int ticksLeft;

	private ScareOverlay() {
	}

	/** Called once by the client entrypoint. */
	public static void register() {
		HudElementRegistry.addLast(MitavexUi.id("scare_overlay"), (graphics, delta) -> {
			// Calling show(image, 2) and then render, tick, render, tick, render draws twice,
			// because ticksLeft goes 2, 1, 0.
			if (ticksLeft <= 0) {
				return;
			}
			// The image is stretched over the whole GUI-scaled window.
			Minecraft mc = Minecraft.getInstance();
			MitavexUi.sprite(graphics, image, 0, 0, mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
		});
		// Counted down at the end of each client tick: show(image, 3) stays up for three ticks.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Stops at 0, so the counter never goes negative.
			if (ticksLeft > 0) {
				ticksLeft--;
			}
		});
	}

	/** Shows a GUI sprite over the screen for {@code ticks} client ticks, replacing any scare showing. */
	public static void show(Identifier image, int ticks) {
		ScareOverlay.image = image;
		// A zero or negative count draws nothing.
		ScareOverlay.ticksLeft = ticks;
	}
}
