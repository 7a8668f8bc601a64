// Stand-in for the host (Fabric API): a callback list whose invoker calls every listener in order.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final Function<List<T>, T> invoker;

    private Event(Function<List<T>, T> invoker) {
        this.invoker = invoker;
    }

    /** The invoker gets the live listener list and calls through it as the game fires the event. */
    public static <T> Event<T> create(Function<List<T>, T> invoker) {
        return new Event<>(invoker);
    }

    /**
     * Listeners run only in the order they were registered, because this stub has no phase
     * ordering, unlike Fabric's Event, which also offers register with a phase id.
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker.apply(listeners);
    }
}
