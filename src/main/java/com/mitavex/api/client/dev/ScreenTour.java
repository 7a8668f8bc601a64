package com.mitavex.api.client.dev;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dev-only tour driver. When the JVM property {@code mitavex.tour} is set (semicolon-separated
 * steps), it opens each step in turn, waits 50 ticks, takes a screenshot, then advances. A step
 * starting with {@code click:} does not open a screen: it synthesizes a left click at fixed window
 * fractions ({@code click:0.5,0.75} = 50% across, 75% down on the CURRENT screen). No-op unless the
 * property is set.
 *
 * <pre>-Dmitavex.tour=profile;tasks;click:0.5,0.76;customizer;click:0.2,0.33;raids;arena</pre>
 */
public final class ScreenTour {
	private static final Logger LOGGER = LoggerFactory.getLogger("nicktaleapi-tour");
	/**
	 * An unset or blank property yields no steps, and onTick then returns at once every tick.
	 */
	private static final String[] STEPS =
			System.getProperty("mitavex.tour", "").isBlank() ? new String[0]
					: System.getProperty("mitavex.tour").split(";");
	private static final int WAIT = 50;

	private static int step;
	private static int ticks;
	private static boolean started;

	private ScreenTour() {
	}

	public static void onTick() {
		Minecraft mc = Minecraft.getInstance();
		// step greater than the step count means the tour has finished and is parked.
		if (STEPS.length == 0 || mc.player == null || mc.getConnection() == null || step > STEPS.length) {
			return;
		}
		if (!started) {
			// The first step waits until the player has existed for 100 ticks.
			if (mc.player.tickCount < 100) {
				return;
			}
			started = true;
			ticks = 0;
			open(mc, STEPS[0]);
			return;
		}
		ticks++;
		if (ticks < WAIT) {
			return;
		}
		ticks = 0;
		// Runs of non-alphanumerics become underscores: step 3 "click:0.5,0.76" is saved as
		// tour_3_click_0_5_0_76.png.
		String name = STEPS[step].trim().replaceAll("[^a-zA-Z0-9]+", "_");
		String file = "tour_" + (step + 1) + "_" + name + ".png";
		Screenshot.grab(mc.gameDirectory, file, mc.gameRenderer.mainRenderTarget(), 1,
				message -> LOGGER.info("TOUR shot {}", file));
		step++;
		// The current screen is closed unless the next step is a click, which must land on the
		// screen still open.
		if (step >= STEPS.length || !STEPS[step].trim().startsWith("click:")) {
			mc.gui.setScreen(null);
		}
		if (step < STEPS.length) {
			open(mc, STEPS[step]);
		} else {
			// Parking past the step count makes the guard above skip every later tick.
			step = STEPS.length + 1;   // park here; tour already captured everything
			LOGGER.info("TOUR done");
			if (Boolean.getBoolean("mitavex.tour.quit")) {
				mc.stop();
			}
		}
	}

	private static void open(Minecraft mc, String entry) {
		String e = entry.trim();
		if (e.startsWith("click:")) {
			String[] xy = e.substring(6).split(",");
			// Fractions of the GUI-scaled size: 0.5 on a 480-wide scaled window gives x = 240.
			double x = Double.parseDouble(xy[0]) * mc.getWindow().getGuiScaledWidth();
			double y = Double.parseDouble(xy[1]) * mc.getWindow().getGuiScaledHeight();
			// A click step with no screen open does nothing.
			if (mc.gui.screen() != null) {
				MouseButtonEvent ev = new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0));
				LOGGER.info("TOUR click {} {} -> {}", x, y, mc.gui.screen().mouseClicked(ev, false));
				mc.gui.screen().mouseReleased(ev);
			}
		} else if (e.equals("inventory")) {
			mc.gui.setScreen(new InventoryScreen(mc.player));
		} else if (!e.isEmpty()) {
			// Any other step is sent to the server as a command.
			mc.player.connection.sendCommand(e.startsWith("/") ? e.substring(1) : e);
		}
	}
}
