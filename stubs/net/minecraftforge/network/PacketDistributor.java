// Stand-in for the host (Forge): picks the connections a message goes over.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Only four targets here; Forge also has others, such as ALL and DIMENSION.
 */
public class PacketDistributor<T> {
    /** The player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>(player -> List.of(player.connection.getConnection()));
    /** The clients of the other players in the entity's level. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY =
            new PacketDistributor<>(entity -> tracking(entity, false));
    /** As TRACKING_ENTITY, plus the entity's own client when it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>(entity -> tracking(entity, true));
    /** From the client to the server it is connected to. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(none -> {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        return listener == null ? List.of() : List.of(listener.getConnection());
    });

    private final Function<T, List<Connection>> connections;

    private PacketDistributor(Function<T, List<Connection>> connections) {
        this.connections = connections;
    }

    public PacketTarget with(T value) {
        return new PacketTarget(connections.apply(value));
    }

    public PacketTarget noArg() {
        return with(null);
    }

    /**
     * Every server player in the level counts here, however far, whereas Forge sends only to
     * players tracking the entity.
     */
    private static List<Connection> tracking(Entity entity, boolean andSelf) {
        List<Connection> list = new ArrayList<>();
        for (Entity other : entity.level().getAllEntities()) {
            if (other instanceof ServerPlayer player && (other != entity || andSelf)) {
                list.add(player.connection.getConnection());
            }
        }
        return list;
    }

    public static class PacketTarget {
        private final List<Connection> connections;

        PacketTarget(List<Connection> connections) {
            this.connections = connections;
        }

        public List<Connection> connections() {
            return connections;
        }
    }
}
