package com.mitavex.neoshim.neoforge.common.world.chunk;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Registro de los controladores de tickets de chunk. {@code register} no hace nada.
 */
public class RegisterTicketControllersEvent extends Event {
    /**
     * Accepts any controller, including null, and has no effect.
     */
    public void register(final TicketController controller) {}
}
