package com.mitavex.api.service;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * An optional seam for restricting certain items to privileged players. An implementation is
 * registered in {@link MitavexServices} and consumers read it from there.
 */
public interface ItemRestrictions {
    /** Whether this item is restricted at all. */
    boolean isBlocked(ItemStack stack);

    /** Whether {@code player} is privileged and may use/craft restricted items. */
    boolean canUseBlocked(ServerPlayer player);

    /** Convenience: a restricted item that {@code player} is NOT privileged to use. */
    default boolean forbidden(ServerPlayer player, ItemStack stack) {
        // This short-circuits, so the privilege check runs only for blocked stacks.
        return isBlocked(stack) && !canUseBlocked(player);
    }
}
