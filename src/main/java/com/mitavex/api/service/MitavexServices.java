package com.mitavex.api.service;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A tiny service locator that lets any Mitavex mod register an optional capability at startup and
 * lets other mods consume it <em>only if it is present</em>.
 *
 * <p>A providing mod registers an implementation; the consumer reads it via {@link #get} and
 * no-ops when it is absent.
 *
 * <p>Typical wiring:
 * <pre>{@code
 * // in provider mod init:
 * MitavexServices.register(ItemRestrictions.class, ...);
 * // in consumer:
 * if (MitavexServices.get(ItemRestrictions.class).map(r -> r.isBlocked(stack)).orElse(false)) { ... }
 * }</pre>
 *
 * Registrations are keyed by interface type and stored in a thread-safe map, so registration may
 * happen in any mod's init order.
 */
public final class MitavexServices {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private MitavexServices() {}

    /** Registers {@code implementation} as the provider for {@code type}, replacing any prior one. */
    public static <T> void register(Class<T> type, T implementation) {
        // A null type or implementation is ignored silently. A later register for the same type
        // replaces the earlier provider.
        if (type != null && implementation != null) {
            SERVICES.put(type, implementation);
        }
    }

    /** Removes {@code implementation} only when it is still the registered provider for {@code type}. */
    public static <T> void unregister(Class<T> type, T implementation) {
        if (type != null) {
            // The two-argument remove deletes only when the mapped value equals implementation, so
            // a provider that was replaced cannot unregister its successor.
            SERVICES.remove(type, implementation);
        }
    }

    /** Returns the registered provider for {@code type}, or empty when none is registered. */
    public static <T> Optional<T> get(Class<T> type) {
        Object value = type == null ? null : SERVICES.get(type);
        // isInstance guards the cast and is false for a null value, which gives empty.
        return type != null && type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    /** True when a provider for {@code type} is currently registered. */
    public static boolean has(Class<?> type) {
        // Only key presence is checked here, without get's instance check.
        return type != null && SERVICES.containsKey(type);
    }
}
