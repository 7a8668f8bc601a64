package com.mitavex.neoshim.bus.api;

/** Eventos cancelables, como NeoForge. */
public interface ICancellableEvent {
    /**
     * SimpleEventBus.post does not check this flag. Callers read it on the returned event.
     */
    void setCanceled(boolean canceled);

    boolean isCanceled();
}
