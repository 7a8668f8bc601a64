// Stand-in for the host (Minecraft): the client's play connection; commands sent are recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final GameProfile localGameProfile;
    private final List<String> sentCommands = new ArrayList<>();
    private final Connection connection = new Connection(PacketFlow.CLIENTBOUND, null);

    public ClientPacketListener(Minecraft minecraft, GameProfile localGameProfile) {
        this.minecraft = minecraft;
        this.localGameProfile = localGameProfile;
    }

    public GameProfile getLocalGameProfile() {
        return localGameProfile;
    }

    /** The client end; joined to a player's server end by {@link Minecraft#connect}. */
    public Connection getConnection() {
        return connection;
    }

    /** A command typed without its slash. */
    public void sendCommand(String command) {
        sentCommands.add(command);
    }

    /** Test side: the commands sent so far. */
    public List<String> sentCommands() {
        return sentCommands;
    }
}
