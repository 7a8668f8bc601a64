package com.mitavex.neoshim.bus.api;

/** Prioridades de handler, igual que NeoForge. */
public enum EventPriority {
    /**
     * Ordered from first to last. SimpleEventBus takes no priority and calls listeners in
     * registration order.
     */
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
