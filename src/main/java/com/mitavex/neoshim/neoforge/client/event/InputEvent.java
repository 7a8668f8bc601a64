/*
 * Groups client input events; both subclasses carry the input's details in read-only fields and
 * can be cancelled through the flag that every Event holds.
 */
package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.InteractionHand;

/**
 * Client input events.
 */
public abstract class InputEvent extends Event {
    /**
     * Fired when the mouse wheel scrolls while no screen is open. Cancelling skips the vanilla
     * scroll handling.
     */
    public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
        /**
         * Stored exactly as passed in, one delta per axis.
         */
        private final double scrollDeltaX;
        private final double scrollDeltaY;

        public MouseScrollingEvent(double scrollDeltaX, double scrollDeltaY) {
            this.scrollDeltaX = scrollDeltaX;
            this.scrollDeltaY = scrollDeltaY;
        }

        /**
         * Both getters return the constructor values unchanged, and there are no setters, so
         * listeners can read the scroll but not alter it.
         */
        public double getScrollDeltaX() { return scrollDeltaX; }

        public double getScrollDeltaY() { return scrollDeltaY; }
    }

    /**
     * Fired for each hand when an interaction key is used. Cancelling skips the vanilla action.
     */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final Kind kind;
        private final InteractionHand hand;
        private boolean swingHand = true;

        public InteractionKeyMappingTriggered(Kind kind, InteractionHand hand) {
            this.kind = kind;
            this.hand = hand;
        }

        public Kind getKind() { return kind; }

        public InteractionHand getHand() { return hand; }

        /** Whether the hand swings when the event is cancelled. True unless a listener sets it. */
        public boolean shouldSwingHand() { return swingHand; }

        public void setSwingHand(boolean swingHand) { this.swingHand = swingHand; }

        /** The interaction that was triggered. */
        public enum Kind {
            /**
             * The only kind, so getKind returns USE_ITEM, or null if null was passed to the
             * constructor.
             */
            USE_ITEM
        }
    }
}
