/*
 * Opens menus and builds menu types whose extra opening data travels as a byte array. On the
 * server, the writer form of open fills a registry-aware buffer and copies it into bytes. These
 * bytes are sent by a provider that passes the name and menu creation on to the given one. On the
 * client, the type's factory gets those bytes wrapped again in a buffer that uses the player's
 * registry access. The writer and the factory must agree on the byte layout, since nothing else
 * records it.
 */
package com.mitavex.neoshim;

import com.mitavex.neoshim.neoforge.network.IContainerFactory;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Crea y abre menús que envían datos extra al cliente como bytes. */
public final class Menus {
    private Menus() {}

    public static void open(ServerPlayer player, MenuProvider provider) {
        player.openMenu(provider);
    }

    /** La fábrica recibe los bytes de apertura envueltos en un buffer registry-friendly. */
    public static <T extends AbstractContainerMenu> MenuType<T> type(IContainerFactory<T> factory) {
        // ByteBufCodecs.BYTE_ARRAY carries the raw bytes; read turns them back into a buffer
        // before the factory reads them.
        return new ExtendedMenuType<>((syncId, playerInventory, data) ->
                factory.create(syncId, playerInventory, read(data, playerInventory)), ByteBufCodecs.BYTE_ARRAY);
    }

    public static void open(ServerPlayer player, MenuProvider provider,
            Consumer<RegistryFriendlyByteBuf> writer) {
        player.openMenu(new ExtendedMenuProvider<byte[]>() {
            @Override
            public byte[] getScreenOpeningData(ServerPlayer target) {
                return write(writer, target);
            }

            @Override
            public Component getDisplayName() {
                return provider.getDisplayName();
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player target) {
                return provider.createMenu(id, inventory, target);
            }
        });
    }

    private static RegistryFriendlyByteBuf read(byte[] data, Inventory inventory) {
        // wrappedBuffer shares the array instead of copying it, and the player's registry access
        // lets registry-based codecs decode entries.
        return new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data),
                inventory.player.registryAccess());
    }

    private static byte[] write(Consumer<RegistryFriendlyByteBuf> writer, ServerPlayer player) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(),
                player.registryAccess());
        writer.accept(buffer);
        // readableBytes counts everything the writer wrote, since nothing has been read yet; a
        // writer that writes one int gives a 4-byte array.
        byte[] out = new byte[buffer.readableBytes()];
        buffer.readBytes(out);
        return out;
    }
}
