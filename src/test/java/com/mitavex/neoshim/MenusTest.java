/*
 * Checks Menus.open: the server side gets the menu from the provider, and the player's client
 * connection gets a menu built by the MenuType's own factory under the same container id. For a
 * type made with IMenuTypeExtension.create, the bytes written by the opener's callback reach the
 * client factory, which must read them back in write order.
 */
package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mitavex.neoshim.neoforge.common.extensions.IMenuTypeExtension;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.junit.jupiter.api.Test;

class MenusTest {
    /**
     * The factory reads an int, a string and a boolean in that order. DATA is named with its class
     * because a static field cannot refer to itself by simple name inside its own initializer,
     * even in a lambda that runs later.
     */
    static final MenuType<DataMenu> DATA = IMenuTypeExtension.create((id, inventory, buf) ->
            new DataMenu(MenusTest.DATA, id, List.of(buf.readInt(), buf.readUtf(), buf.readBoolean())));
    /**
     * A plain MenuType whose factory takes no buffer, for opening without extra data.
     */
    static final MenuType<DataMenu> PLAIN = new MenuType<>((id, inventory) -> new DataMenu(MenusTest.PLAIN, id, List.of()));

    static class DataMenu extends AbstractContainerMenu {
        final List<Object> data;

        DataMenu(MenuType<?> type, int id, List<Object> data) {
            super(type, id);
            this.data = data;
        }
    }

    /**
     * Always builds a menu with empty data, so a filled data list can only have come from the
     * client-side factory.
     */
    static MenuProvider provider(MenuType<DataMenu> type) {
        return new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.literal("box");
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
                return new DataMenu(type, id, List.of());
            }
        };
    }

    @Test
    void openingBytesReachTheClientFactoryInWriteOrder() {
        ServerPlayer player = new MinecraftServer().placeNewPlayer("p");

        // The writes are chained in the order int, string, boolean to match the reads in DATA's
        // factory.
        Menus.open(player, provider(DATA), buf -> buf.writeInt(7).writeUtf("gold").writeBoolean(true));

        DataMenu client = (DataMenu) player.connection.clientMenu;
        assertSame(DATA, client.getType());
        assertEquals(player.containerMenu.containerId, client.containerId);
        // Matching values in matching positions show the bytes were read back in the order they
        // were written.
        assertEquals(List.of(7, "gold", true), client.data);
    }

    @Test
    void openWithoutDataBuildsTheClientMenuFromItsType() {
        ServerPlayer player = new MinecraftServer().placeNewPlayer("p");

        // The overload without a writer must still have the client menu built by the type's
        // factory.
        Menus.open(player, provider(PLAIN));

        assertSame(PLAIN, player.connection.clientMenu.getType());
        assertEquals(player.containerMenu.containerId, player.connection.clientMenu.containerId);
    }
}
