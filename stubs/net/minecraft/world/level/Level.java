// Stand-in for the host (Minecraft): a world with its blocks, loaded chunks and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        // Always empty here, where Minecraft returns the game's registries.
        return RegistryAccess.EMPTY;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and this always succeeds, where Minecraft returns false for an
        // unchanged state or a position outside the build height.
        blocks.put(pos, state);
        return true;
    }

    @Override
    public boolean hasChunk(int chunkX, int chunkZ) {
        return loadedChunks.contains(((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL));
    }

    /** What the chunk loader does when a chunk comes in. */
    public void loadChunk(int chunkX, int chunkZ) {
        loadedChunks.add(((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL));
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.getId());
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    /** Ticks every entity, riders through their vehicle's pass. */
    public void tickEntities() {
        for (Entity entity : getAllEntities()) {
            // Each passenger is ticked from this loop and removed entities are not skipped, where
            // Minecraft skips both and ticks riders from their vehicle.
            if (entity.getVehicle() == null) {
                tickNonPassenger(entity);
            } else {
                tickPassenger(entity.getVehicle(), entity);
            }
        }
    }

    public abstract void tickNonPassenger(Entity entity);

    public abstract void tickPassenger(Entity vehicle, Entity passenger);
}
