// Stand-in for the host (Fabric API): finds an API on a block from the providers registered per block entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockApiLookup<A, C> {
    private static final Map<Identifier, BlockApiLookup<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, A>> providers = new HashMap<>();

    private BlockApiLookup() {
    }

    /** One lookup per id. */
    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(Identifier id) {
        // Only the id is taken here. Fabric's get also takes the API and context classes, and it
        // throws when they differ from those of the lookup already made for that id.
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new BlockApiLookup<>());
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <T extends BlockEntity> void registerForBlockEntity(
            BiFunction<? super T, C, ? extends A> provider, BlockEntityType<T>... types) {
        for (BlockEntityType<T> type : types) {
            providers.put(type, (blockEntity, context) -> provider.apply((T) blockEntity, context));
        }
    }

    /** The stand-in level keeps no block entities, so the caller passes the one at pos; null finds nothing. */
    public A find(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (blockEntity == null) {
            return null;
        }
        BiFunction<BlockEntity, C, A> provider = providers.get(blockEntity.getType());
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
