// Stand-in for the host (Minecraft): the client's copy of a level; it ticks its entities.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ClientPacketListener connection;

    public ClientLevel(ClientPacketListener connection, ResourceKey<Level> dimension) {
        super(dimension, true);
        this.connection = connection;
    }

    /** An entity the server sent: added, then Fabric's load callback. */
    public void addEntity(Entity entity) {
        addFreshEntity(entity);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    public void tickNonPassenger(Entity entity) {
        entity.tick();
    }

    @Override
    public void tickPassenger(Entity vehicle, Entity passenger) {
        passenger.tick();
    }
}
