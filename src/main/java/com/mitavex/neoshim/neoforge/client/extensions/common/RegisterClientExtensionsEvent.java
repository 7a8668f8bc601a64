package com.mitavex.neoshim.neoforge.client.extensions.common;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Posted once on the mod bus during client registration.
 */
public class RegisterClientExtensionsEvent extends Event {
}
