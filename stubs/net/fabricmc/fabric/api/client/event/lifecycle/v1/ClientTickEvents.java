// Stand-in for the host (Fabric API): callbacks at the start and end of each client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = Event.create(l -> c -> l.forEach(k -> k.onStartTick(c)));
    public static final Event<EndTick> END_CLIENT_TICK = Event.create(l -> c -> l.forEach(k -> k.onEndTick(c)));

    private ClientTickEvents() {
    }

    public interface StartTick {
        void onStartTick(Minecraft client);
    }

    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
