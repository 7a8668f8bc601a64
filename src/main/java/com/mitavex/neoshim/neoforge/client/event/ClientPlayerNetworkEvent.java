package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Fired on the client when it joins or leaves a server.
 */
public abstract class ClientPlayerNetworkEvent extends Event {
    /** Fired once the client has joined a server. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    /** Fired when the client disconnects from a server. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
