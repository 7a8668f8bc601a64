package com.mitavex.neoshim.fml.event.lifecycle;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Posted once on the mod bus when the client starts, before the client registration events.
 */
public class FMLClientSetupEvent extends Event {
}
