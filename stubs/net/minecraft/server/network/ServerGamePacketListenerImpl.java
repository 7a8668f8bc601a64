// Stand-in for the host (Minecraft): the server end of a player's connection.
package net.minecraft.server.network;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerGamePacketListenerImpl implements PacketSender {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final Connection connection;
    /** The menu the client side opened for the last menu the server opened. */
    public AbstractContainerMenu clientMenu;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        this.connection = new Connection(PacketFlow.SERVERBOUND, player);
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** The server end; the client's end is joined to it when the client connects. */
    public Connection getConnection() {
        return connection;
    }

    /** To this player's client. */
    @Override
    public void sendPacket(CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    /**
     * The client makes its side of the menu from the menu's type; an extended type also gets the
     * provider's opening data, written and read back with the type's codec.
     */
    public void openScreen(MenuProvider provider, AbstractContainerMenu menu) {
        // The game sends an open-screen packet here. This stub builds the client's menu at once,
        // passing the extended data through the stream codec once, as the packet would.
        if (provider instanceof ExtendedMenuProvider<?> extended && menu.getType() instanceof ExtendedMenuType<?, ?> type) {
            clientMenu = createWithData(type, extended.getScreenOpeningData(player), menu.containerId);
            return;
        }
        clientMenu = menu.getType().create(menu.containerId, player.getInventory());
    }

    @SuppressWarnings("unchecked")
    private <D> AbstractContainerMenu createWithData(ExtendedMenuType<?, D> type, Object data, int containerId) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        type.getStreamCodec().encode(buffer, (D) data);
        return type.create(containerId, player.getInventory(), type.getStreamCodec().decode(buffer));
    }
}
