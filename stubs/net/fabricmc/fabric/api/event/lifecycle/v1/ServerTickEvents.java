// Stand-in for the host (Fabric API): callbacks at the start and end of each server tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<StartTick> START_SERVER_TICK = Event.create(l -> s -> l.forEach(c -> c.onStartTick(s)));
    public static final Event<EndTick> END_SERVER_TICK = Event.create(l -> s -> l.forEach(c -> c.onEndTick(s)));

    private ServerTickEvents() {
    }

    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
