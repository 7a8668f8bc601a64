// Stand-in for the host (Minecraft): reads a world and knows which of its chunks are loaded.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean hasChunk(int chunkX, int chunkZ);

    /** True when every chunk between the two corners is loaded. */
    default boolean hasChunksAt(BlockPos from, BlockPos to) {
        // Y is ignored here, where Minecraft also returns false for a span wholly outside the
        // build height.
        for (int x = from.getX() >> 4; x <= to.getX() >> 4; x++) {
            for (int z = from.getZ() >> 4; z <= to.getZ() >> 4; z++) {
                if (!hasChunk(x, z)) {
                    return false;
                }
            }
        }
        return true;
    }
}
