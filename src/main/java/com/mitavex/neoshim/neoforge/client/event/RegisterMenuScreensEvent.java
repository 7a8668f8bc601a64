package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Posted once on the mod bus during client registration.
 */
public class RegisterMenuScreensEvent extends Event {
}
