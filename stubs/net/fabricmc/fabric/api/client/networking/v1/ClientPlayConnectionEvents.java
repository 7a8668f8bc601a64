// Stand-in for the host (Fabric API): callbacks when the client's play connection is ready or closed.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(l -> (h, p, c) -> l.forEach(j -> j.onPlayReady(h, p, c)));
    public static final Event<Disconnect> DISCONNECT = Event.create(l -> (h, c) -> l.forEach(d -> d.onPlayDisconnect(h, c)));

    private ClientPlayConnectionEvents() {
    }

    public interface Join {
        void onPlayReady(ClientPacketListener handler, PacketSender sender, Minecraft client);
    }

    public interface Disconnect {
        void onPlayDisconnect(ClientPacketListener handler, Minecraft client);
    }
}
