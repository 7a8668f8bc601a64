// Stand-in for the host (Minecraft): a player on the server, with its connection and client options.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    private ClientInformation clientInformation = ClientInformation.createDefault();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ClientInformation clientInformation() {
        return clientInformation;
    }

    public void updateOptions(ClientInformation information) {
        this.clientInformation = information;
    }

    /**
     * Takes over the old player's state when it respawns: after a death, the attachments marked
     * copy-on-death; then Fabric's copy callback.
     */
    public void restoreFrom(ServerPlayer oldPlayer, boolean alive) {
        // On a respawn while alive, this stub copies no attachments, while Fabric copies all of
        // them in that case.
        if (!alive) {
            copyDeathAttachmentsFrom(oldPlayer);
        }
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, this, alive);
    }

    /** Opens the provider's menu; the client builds its side from the menu type. */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        // Unlike the game, a menu that is already open is not closed first, and no slot listener
        // is set up for the new one.
        containerMenu = menu;
        connection.openScreen(provider, menu);
        return OptionalInt.of(containerCounter);
    }
}
