/*
 * Finds and invokes methods by reflection, caching each lookup so repeated calls skip the class
 * walk. call and has both go through find, so a missing method is cached too and later costs only
 * a map lookup.
 */
package com.mitavex.neoshim;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Llama por reflexión a métodos declarados en clases ajenas al juego, sin buscar en las de net.minecraft. */
public final class Extensions {
    private static final Logger LOGGER = LoggerFactory.getLogger("mitavex-neoshim");
    private static final Map<String, Optional<Method>> CACHE = new ConcurrentHashMap<>();

    private Extensions() {}

    public static Optional<Method> find(Object target, String name, Class<?>... params) {
        Class<?> type = target.getClass();
        // The key joins class name, method name and parameter types, e.g.
        // com.example.Foo#tick[int], so overloads get separate entries.
        String key = type.getName() + "#" + name + Arrays.toString(params);
        return CACHE.computeIfAbsent(key, k -> {
            Class<?> c = type;
            // Walks superclasses only, not interfaces, and stops before any net.minecraft class or
            // Object, so game-declared methods are never returned.
            while (c != null && !c.getName().startsWith("net.minecraft.") && c != Object.class) {
                try {
                    Method method = c.getDeclaredMethod(name, params);
                    method.setAccessible(true);
                    return Optional.of(method);
                } catch (NoSuchMethodException ignored) {
                    c = c.getSuperclass();
                }
            }
            return Optional.empty();
        });
    }

    @SuppressWarnings("unchecked")
    public static <R> R call(Object target, R fallback, String name, Class<?>[] paramTypes, Object... args) {
        Optional<Method> method = find(target, name, paramTypes);
        if (method.isEmpty()) {
            return fallback;
        }
        try {
            return (R) method.get().invoke(target, args);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the called method propagate: runtime ones unchanged,
            // checked ones wrapped in a RuntimeException.
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException | RuntimeException e) {
            LOGGER.error("[NeoShim] No se pudo llamar {}.{}", target.getClass().getName(), name, e);
            return fallback;
        }
    }

    public static boolean has(Object target, String name, Class<?>... params) {
        return find(target, name, params).isPresent();
    }
}
