// Stand-in for the host (Minecraft): the player's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    private final Player player;

    public InventoryScreen(Player player) {
        // A literal title, where Minecraft uses the translatable crafting title, so it does not
        // follow the chosen language.
        super(Component.literal("Crafting"));
        this.player = player;
    }

    /** Recorded as one {@link GuiGraphicsExtractor.InventoryEntity} draw. */
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1,
            int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        graphics.draws().add(new GuiGraphicsExtractor.InventoryEntity(entity, x0, y0, x1, y1, scale, yOffset, mouseX, mouseY,
                graphics.pose().current()));
    }
}
