// Stand-in for the host (Minecraft): something reloaded with the packs, in a preparation and an apply stage.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface PreparableReloadListener {
    /** Prepare on taskExecutor, pass the barrier, then apply on reloadExecutor. */
    CompletableFuture<Void> reload(SharedState state, Executor taskExecutor, PreparationBarrier barrier,
            Executor reloadExecutor);

    /** What one reload shares between its listeners; the stand-in carries nothing. */
    final class SharedState {
    }

    /** Every listener waits here until all have prepared. */
    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T value);
    }
}
