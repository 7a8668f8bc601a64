// Stand-in for the host (Minecraft): the in-game GUI and the screen open over it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Opens a screen at the window's GUI-scaled size (null closes it); Fabric's after-init callback follows. */
    public void setScreen(Screen screen) {
        // The old screen is dropped without its removed hook, and null leaves no screen even
        // outside a world, unlike Minecraft's setScreen.
        this.screen = screen;
        if (screen != null) {
            Window window = minecraft.getWindow();
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
            ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, screen, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }
}
