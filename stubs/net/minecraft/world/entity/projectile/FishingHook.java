// Stand-in for the host (Minecraft): a fishing bobber, owned by the player who cast it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    public Player getPlayerOwner() {
        return getOwner() instanceof Player player ? player : null;
    }

    /** Reels the hook in; the stand-in's water holds nothing to catch, so the rod takes no damage. */
    public int retrieve(ItemStack rod) {
        discard();
        return 0;
    }
}
