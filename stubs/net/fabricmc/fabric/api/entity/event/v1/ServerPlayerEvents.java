// Stand-in for the host (Fabric API): callbacks when a player is copied on respawn and after it respawns.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    public static final Event<CopyFrom> COPY_FROM = Event.create(l -> (o, n, a) -> l.forEach(c -> c.copyFromPlayer(o, n, a)));
    public static final Event<AfterRespawn> AFTER_RESPAWN = Event.create(l -> (o, n, a) -> l.forEach(c -> c.afterRespawn(o, n, a)));

    private ServerPlayerEvents() {
    }

    public interface CopyFrom {
        void copyFromPlayer(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }

    public interface AfterRespawn {
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
