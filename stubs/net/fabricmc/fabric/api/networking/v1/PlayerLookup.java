// Stand-in for the host (Fabric API): finds players on the server. Every player in an entity's level
// tracks it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    /** The players in the entity's level, other than the entity itself. */
    public static Collection<ServerPlayer> tracking(Entity entity) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity other : entity.level().getAllEntities()) {
            if (other instanceof ServerPlayer player && other != entity) {
                players.add(player);
            }
        }
        return players;
    }
}
