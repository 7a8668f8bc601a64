/*
 * Holds the single static event bus that hooks such as CommonHooks post to.
 */
package com.mitavex.neoshim.neoforge.common;

import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.bus.api.SimpleEventBus;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = new SimpleEventBus();

    private NeoForge() {
    }
}
