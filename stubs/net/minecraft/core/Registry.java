// Stand-in for the host (Minecraft): a registry of values by id, with tags.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** As in the game, an id can be registered once. */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // This stub never freezes, so registering works at any time, unlike the game, whose
        // built-in registries refuse new entries once frozen.
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.identifier());
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /**
     * Gives null for an unknown id in every registry here, as no registry in this stub has a
     * default value.
     */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(ids.get(value)).map(id -> ResourceKey.create(key, id));
    }

    /** What the game's tag loading would do: binds a tag to its values. */
    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        tags.put(tag, Set.of(values));
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
