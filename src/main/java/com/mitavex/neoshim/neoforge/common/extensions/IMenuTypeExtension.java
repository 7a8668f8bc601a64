/*
 * Offers a static create method that turns a container factory into a menu type by passing it
 * unchanged to Menus.type, with no logic of its own.
 */
package com.mitavex.neoshim.neoforge.common.extensions;

import com.mitavex.neoshim.Menus;
import com.mitavex.neoshim.neoforge.network.IContainerFactory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Sustituto de {@code net.neoforged.neoforge.common.extensions.IMenuTypeExtension}.
 */
public interface IMenuTypeExtension {
    static <T extends AbstractContainerMenu> MenuType<T> create(final IContainerFactory<T> factory) {
        return Menus.type(factory);
    }
}
