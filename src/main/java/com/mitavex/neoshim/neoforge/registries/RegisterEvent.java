package com.mitavex.neoshim.neoforge.registries;

import com.mitavex.neoshim.bus.api.Event;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Fired during registry registration. Registrations are applied to the matching
 * vanilla registry looked up through {@link BuiltInRegistries#REGISTRY}.
 */
public class RegisterEvent extends Event {

    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return this.registryKey;
    }

    /**
     * Get the {@link Registry} for the given key.
     *
     * @param key the resource key for the registry
     * @param <T> the registry type
     * @return the registry, or null if the key is not this event's registry or no registry is found
     */
    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        if (key == this.registryKey) {
            // The cast is unchecked and relies on the registry under this key holding values of
            // type T.
            return (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.identifier());
        }
        return null;
    }

    /**
     * Register an object with an explicit {@link Identifier}.
     * Does nothing unless the key matches this event's registry.
     */
    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> value) {
        // Mismatched keys are ignored, so one listener can call register for every registry and
        // only the current one takes effect.
        if (key.equals(this.registryKey)) {
            Registry<T> registry = getRegistry(key);
            if (registry != null) {
                // The supplier is called only here, after both checks pass, so nothing is built
                // for a registry not being registered now.
                Registry.register(registry, id, value.get());
            }
        }
    }

    /**
     * Register multiple objects using a consumer that receives a {@link RegisterHelper}.
     * Does nothing unless the key matches this event's registry.
     */
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.equals(this.registryKey)) {
            Registry<T> registry = getRegistry(key);
            if (registry != null) {
                // The helper writes into the registry found above and is handed to the consumer
                // only when that registry exists.
                RegisterHelper<T> helper = (id, value) ->
                        Registry.register(registry, id, value);
                consumer.accept(helper);
            }
        }
    }

    /**
     * Helper interface for use in the consumer-based {@link #register} overload.
     */
    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(Identifier id, T value);

        default void register(ResourceKey<T> key, T value) {
            register(key.identifier(), value);
        }
    }
}
