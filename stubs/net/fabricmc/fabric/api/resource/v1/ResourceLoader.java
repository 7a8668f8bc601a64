// Stand-in for the host (Fabric API): reload listeners per pack type; the launcher and tests run them with reload().
package net.fabricmc.fabric.api.resource.v1;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public final class ResourceLoader {
    private static final Map<PackType, ResourceLoader> LOADERS = new EnumMap<>(PackType.class);

    private final Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>();

    private ResourceLoader() {
    }

    public static synchronized ResourceLoader get(PackType type) {
        return LOADERS.computeIfAbsent(type, t -> new ResourceLoader());
    }

    public void registerReloadListener(Identifier id, PreparableReloadListener listener) {
        listeners.put(id, listener);
    }

    /**
     * What a pack reload does: every listener in order of registering, on the caller's thread, with a
     * barrier everyone has passed already. The future completes when all listeners have.
     */
    public CompletableFuture<Void> reload() {
        PreparableReloadListener.SharedState state = new PreparableReloadListener.SharedState();
        Executor direct = Runnable::run;
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> wait(T value) {
                // Every wait completes at once, so each listener goes straight from preparing to
                // applying. In a vanilla reload, applying waits until all listeners have finished
                // preparing.
                return CompletableFuture.completedFuture(value);
            }
        };
        return CompletableFuture.allOf(listeners.values().stream()
                .map(listener -> listener.reload(state, direct, barrier, direct))
                .toArray(CompletableFuture[]::new));
    }
}
