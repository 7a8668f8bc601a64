/*
 * Carries the cancel flag shared by every event; it starts false and changes only through
 * setCanceled.
 */
package com.mitavex.neoshim.bus.api;

/** Base de todos los eventos, como el {@code Event} de NeoForge. */
public abstract class Event {
    /**
     * Only events implementing {@link ICancellableEvent} expose these through that interface; the
     * bus itself never reads the flag.
     */
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
