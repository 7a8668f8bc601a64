/*
 * Collects the reload listeners passed to addListener in an internal list, in the order they were
 * added, and gives callers an unmodifiable snapshot of them.
 */
package com.mitavex.neoshim.neoforge.event;

import com.mitavex.neoshim.bus.api.Event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Homólogo a {@code AddServerReloadListenersEvent} de NeoForge. */
public class AddServerReloadListenersEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void addListener(final Identifier id, final PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /** Copia de los listeners añadidos. */
    public List<PreparableReloadListener> listeners() {
        // List.copyOf throws if any listener that was added is null.
        return List.copyOf(listeners);
    }
}
