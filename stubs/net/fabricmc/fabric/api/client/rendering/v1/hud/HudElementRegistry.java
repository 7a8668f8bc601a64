// Stand-in for the host (Fabric API): the HUD layers, drawn in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    /** Drawn after the layers added before it. */
    public static void addLast(Identifier id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    /** Launcher and test side: what the game does each frame it draws the HUD. */
    public static void render(GuiGraphicsExtractor graphics) {
        for (HudElement element : List.copyOf(ELEMENTS.values())) {
            // Every layer gets DeltaTracker.ZERO here, whereas the game passes each frame's own
            // delta tracker.
            element.render(graphics, DeltaTracker.ZERO);
        }
    }
}
