// Stand-in for the host (Minecraft): the client mouse handler, target of MouseScrollMixin.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class MouseHandler {
    /** The window's scroll callback: an open screen gets it; the stand-in has no cursor, so at 0, 0. */
    public void onScroll(long window, double xOffset, double yOffset) {
        Screen screen = Minecraft.getInstance().gui.screen();
        // With no screen open nothing happens, where Minecraft would scroll the hotbar selection.
        if (screen != null) {
            screen.mouseScrolled(0, 0, xOffset, yOffset);
        }
    }
}
