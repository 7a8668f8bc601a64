/*
 * Turns angle-based entity preview requests into the mouse-position form that the vanilla
 * inventory renderer takes. The int overload only widens yOffset and delegates.
 */
package com.mitavex.neoshim.neoforge.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.LivingEntity;

/**
 * InventoryScreen 静态钩子：把绝对角度（弧度）换算成鼠标坐标后，
 * 转调原版的跟随鼠标渲染 extractEntityInInventoryFollowsMouse。
 */
public final class InventoryHooks {

  private InventoryHooks() {
  }

  public static void renderEntityInInventoryFollowsAngle(GuiGraphicsExtractor graphics,
                                                         int x0, int y0, int x1, int y1,
                                                         int scale, float yOffset,
                                                         float angleX, float angleY,
                                                         LivingEntity entity) {
    // The mouse is placed 40 times the tangent of the angle away from the box centre. With x0 0,
    // x1 100 and angleX 0, mouseX is 50, straight ahead; with angleX π/4 the tangent is 1, so
    // mouseX becomes 10. Angles near ±π/2 push the point far outside the box.
    float mouseX = (x0 + x1) / 2.0F - (float) Math.tan(angleX) * 40.0F;
    float mouseY = (y0 + y1) / 2.0F - (float) Math.tan(angleY) * 40.0F;
    InventoryScreen.extractEntityInInventoryFollowsMouse(
        graphics, x0, y0, x1, y1, scale, yOffset, mouseX, mouseY, entity);
  }

  public static void renderEntityInInventoryFollowsAngle(GuiGraphicsExtractor graphics,
                                                         int x0, int y0, int x1, int y1,
                                                         int scale, int yOffset,
                                                         float angleX, float angleY,
                                                         LivingEntity entity) {
    renderEntityInInventoryFollowsAngle(graphics, x0, y0, x1, y1,
        scale, (float) yOffset, angleX, angleY, entity);
  }
}
