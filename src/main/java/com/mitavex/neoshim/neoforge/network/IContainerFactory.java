/*
 * Builds a menu of type T from a container id, the player's inventory and extra data read from a
 * registry-aware byte buffer.
 */
package com.mitavex.neoshim.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Factory for creating container menus.
 */
@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData);
}
