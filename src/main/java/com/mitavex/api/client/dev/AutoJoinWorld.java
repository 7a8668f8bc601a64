/*
 * Opens a singleplayer world, named by its save folder in the mitavex.autojoin property, on the
 * first client tick that finds no level and no connection. A single static flag, set just before
 * the world is opened, limits it to one attempt per run.
 */
package com.mitavex.api.client.dev;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dev-only auto-join. When the JVM property {@code mitavex.autojoin} names a singleplayer world (its
 * save folder), the first tick with no world loaded and no connection opens that world, once.
 * No-op unless the property is set.
 *
 * <pre>-Dmitavex.autojoin=New World</pre>
 */
public final class AutoJoinWorld {
	private static final Logger LOGGER = LoggerFactory.getLogger("nicktaleapi-autojoin");

	/**
	 * Never reset, so there is one attempt for the life of the JVM, even after the player leaves
	 * the world.
	 */
	private static boolean done;

	private AutoJoinWorld() {
	}

	public static void onTick() {
		// Read on every tick; an unset or blank property returns at once.
		String world = System.getProperty("mitavex.autojoin", "").trim();
		if (world.isEmpty() || done) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		// Waits while a world is loaded or a server connection is up.
		if (mc.level != null || mc.getConnection() != null) {
			return;
		}
		// Set before opening, so a world that fails to open is not tried again.
		done = true;
		LOGGER.info("AUTOJOIN opening {}", world);
		mc.createWorldOpenFlows().openWorld(world, () -> LOGGER.warn("AUTOJOIN {} was not opened", world));
	}
}
