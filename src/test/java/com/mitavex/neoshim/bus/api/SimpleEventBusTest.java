/*
 * Checks SimpleEventBus dispatch rules. A typed listener receives subclasses of its event type,
 * while an untyped lambda listener receives only its parameter's type. register on a Class picks
 * static @SubscribeEvent methods, and on an instance picks instance ones. A cancelling or throwing
 * listener does not keep later listeners from running, and post returns the same event it was
 * given.
 */
package com.mitavex.neoshim.bus.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class SimpleEventBusTest {
    static class Ping extends Event {
    }

    static class LoudPing extends Ping {
    }

    static class Pong extends Event implements ICancellableEvent {
    }

    /**
     * Static and shared; only the registration test writes to it, so its exact contents can be
     * asserted there.
     */
    static final List<String> LOG = new ArrayList<>();

    public static class Handlers {
        @SubscribeEvent
        static void onStatic(Ping e) {
            LOG.add("static");
        }

        @SubscribeEvent
        void onInstance(Ping e) {
            LOG.add("instance");
        }

        @SubscribeEvent
        static void twoParams(Ping e, String extra) {
            LOG.add("two");
        }
    }

    @Test
    void typedListenersTakeSubtypesAndUntypedOnesSkipOtherTypes() {
        SimpleEventBus bus = new SimpleEventBus();
        List<String> seen = new ArrayList<>();
        bus.addListener(Ping.class, e -> seen.add("typed " + e.getClass().getSimpleName()));
        // The untyped listener's type comes from the lambda parameter, so it ignores LoudPing,
        // which is not a Pong.
        bus.addListener((Pong e) -> seen.add("untyped pong"));
        bus.post(new LoudPing());
        bus.post(new Pong());
        assertEquals(List.of("typed LoudPing", "untyped pong"), seen);
    }

    @Test
    void classesRegisterStaticHandlersAndInstancesInstanceOnes() {
        SimpleEventBus bus = new SimpleEventBus();
        bus.register(Handlers.class);
        bus.register(new Handlers());
        bus.post(new Ping());
        // "static" appears once: registering the class adds only static handlers, and registering
        // the instance adds only instance ones.
        assertEquals(List.of("static", "instance"), LOG);
    }

    @Test
    void cancellingAndThrowingListenersLetTheRestRun() {
        SimpleEventBus bus = new SimpleEventBus();
        List<String> seen = new ArrayList<>();
        // Cancels first, yet every later listener must still run.
        bus.addListener(Pong.class, e -> e.setCanceled(true));
        bus.addListener(Pong.class, e -> {
            throw new IllegalStateException("typed");
        });
        // The cast to Consumer picks the untyped overload.
        bus.addListener((Consumer<Pong>) e -> {
            throw new IllegalStateException("untyped");
        });
        bus.register(new Object() {
            @SubscribeEvent
            void boom(Pong e) {
                throw new IllegalStateException("subscriber");
            }
        });
        bus.addListener(Pong.class, e -> seen.add("last, canceled=" + e.isCanceled()));
        Pong pong = new Pong();
        assertSame(pong, bus.post(pong));
        // Only the last listener adds to the list; it sees the event as canceled, so the three
        // exceptions before it must not stop dispatch.
        assertEquals(List.of("last, canceled=true"), seen);
    }
}
