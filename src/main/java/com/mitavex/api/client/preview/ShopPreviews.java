package com.mitavex.api.client.preview;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Preview-renderer registry for the shop detail panel, keyed by preview kind. Features register
 * their renderer from their own client init, so the shop core never enumerates cosmetic content.
 */
public final class ShopPreviews {
	/**
	 * A concurrent map, so registration and lookup may happen on different threads.
	 */
	private static final Map<String, Renderer> RENDERERS = new ConcurrentHashMap<>();

	private ShopPreviews() {
	}

	public static void register(String kind, Renderer renderer) {
		// Registering an existing kind replaces its renderer.
		RENDERERS.put(kind, renderer);
	}

	public static boolean has(String kind) {
		return RENDERERS.containsKey(kind);
	}

	public static boolean render(String kind, GuiGraphicsExtractor graphics, int x, int y, int width, int height, String id) {
		Renderer renderer = RENDERERS.get(kind);
		// False means nothing was drawn, either an unknown kind or a null or blank id, so the
		// caller can draw its own fallback.
		if (renderer == null || id == null || id.isBlank()) {
			return false;
		}
		renderer.render(graphics, x, y, width, height, id);
		return true;
	}

	@FunctionalInterface
	public interface Renderer {
		void render(GuiGraphicsExtractor graphics, int x, int y, int width, int height, String id);
	}
}
