// Stand-in for the host (Fabric API): callback after a screen is initialized.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = Event.create(l -> (c, s, w, h) -> l.forEach(k -> k.afterInit(c, s, w, h)));

    private ScreenEvents() {
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }
}
