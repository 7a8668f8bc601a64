package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Fired once per client tick, before and after the tick runs.
 */
public abstract class ClientTickEvent extends Event {
    /** Fired at the start of the client tick. */
    public static class Pre extends ClientTickEvent {
    }

    /** Fired at the end of the client tick. */
    public static class Post extends ClientTickEvent {
    }
}
