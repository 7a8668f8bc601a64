/*
 * Keeps every listener in a single list of entries and, on post, walks that list in registration
 * order, calling each entry whose stored type accepts the event. Untyped listeners are stored
 * under the base Event type, so they match every event, while register turns each @SubscribeEvent
 * method into a reflective entry. A RuntimeException from one handler is logged and the loop moves
 * on to the next entry.
 */
package com.mitavex.neoshim.bus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Bus de eventos propio: simple y listas de escritura atómica (CopyOnWrite). */
public final class SimpleEventBus implements IEventBus {
    private static final Logger LOGGER = LoggerFactory.getLogger("mitavex-neoshim");

    /**
     * untyped marks entries added without a class; post uses it to treat a ClassCastException from
     * the listener as that listener not wanting this event type.
     */
    private record Entry(Class<?> type, Consumer<Object> listener, boolean untyped) {}

    private final List<Entry> entries = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // The double cast erases the generic type so all entries share Consumer<Object>; a type
        // mismatch only shows up later as a ClassCastException inside the listener.
        entries.add(new Entry(Event.class, (Consumer<Object>) (Consumer<?>) listener, true));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        entries.add(new Entry(eventType, (Consumer<Object>) (Consumer<?>) listener, false));
    }

    @Override
    public void register(Object target) {
        // A Class argument selects its static handlers, and any other object selects its instance
        // handlers; getDeclaredMethods scans only that exact class, not inherited methods.
        boolean handlesStatic = target instanceof Class<?>;
        Class<?> type = handlesStatic ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (method.getParameterCount() != 1) continue;
            // Skipping static methods for instances and instance methods for classes avoids a null
            // receiver on an instance method and a double registration of the same static method.
            if (Modifier.isStatic(method.getModifiers()) != handlesStatic) continue;
            // This lets private handler methods be invoked.
            method.setAccessible(true);
            Object receiver = handlesStatic ? null : target;
            entries.add(new Entry(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // The handler's own RuntimeException is rethrown unwrapped so post logs the
                    // real cause; checked exceptions and errors are wrapped so they fit the
                    // Consumer signature.
                    throw cause instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, false));
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Entry entry : entries) {
            // isInstance means an entry for a superclass also gets subclass events; for example,
            // an entry for Event.class matches everything.
            if (!entry.type().isInstance(event)) continue;
            if (entry.untyped()) {
                try {
                    entry.listener().accept(event);
                } catch (ClassCastException wrongType) {
                    // El listener sin tipo no manejaba este evento: se omite, y se anota en debug
                    // si la excepción no proviene de código de com.mitavex.neoshim.
                    if (wrongType.getStackTrace().length > 0
                            && !wrongType.getStackTrace()[0].getClassName().startsWith("com.mitavex.neoshim")) {
                        LOGGER.debug("Listener sin tipo omitido para {}", event.getClass().getSimpleName(), wrongType);
                    }
                } catch (RuntimeException e) {
                    LOGGER.error("Error en un handler de {}", event.getClass().getSimpleName(), e);
                }
            } else {
                try {
                    entry.listener().accept(event);
                } catch (RuntimeException e) {
                    LOGGER.error("Error en un handler de {}", event.getClass().getSimpleName(), e);
                }
            }
        }
        // Returning the same instance lets callers read isCanceled or fields that handlers
        // changed, as the mixins do.
        return event;
    }
}
