/*
 * Tests Cooldowns, which stores an end tick per player and key, with the caller passing the
 * current tick. ready holds once now reaches the end tick, and remaining is the end minus now,
 * floored at 0. tryUse starts a cooldown only when the key is ready. reset, clear and prune each
 * drop entries at a different scope.
 */
package com.mitavex.api.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class CooldownsTest {
    private static final UUID P = new UUID(0, 1);
    private static final UUID Q = new UUID(0, 2);

    @Test
    void setCooldownRunsUntilItsEndTickPerPlayerAndKey() {
        Cooldowns cd = new Cooldowns();
        assertTrue(cd.ready(P, "dash", 0));
        // Set at tick 40 for 60, the end is tick 100: 60 remain at 40, the key is not ready at 99,
        // it is ready at 100, and 0 remain at 130.
        cd.set(P, "dash", 40, 60);
        assertEquals(60, cd.remaining(P, "dash", 40));
        assertFalse(cd.ready(P, "dash", 99));
        assertTrue(cd.ready(P, "dash", 100));
        assertEquals(0, cd.remaining(P, "dash", 130));
        assertTrue(cd.ready(Q, "dash", 50));
        assertTrue(cd.ready(P, "jump", 50));
        // A negative duration gives an end before now, so the key is ready at once.
        cd.set(P, "dash", 200, -5);
        assertTrue(cd.ready(P, "dash", 200));
    }

    @Test
    void tryUseStartsOnlyAnExpiredCooldown() {
        Cooldowns cd = new Cooldowns();
        assertTrue(cd.tryUse(P, "k", 0, 10));
        // At tick 9 the end of 10 has not passed, so the 50-tick request is ignored and 1 tick
        // remains.
        assertFalse(cd.tryUse(P, "k", 9, 50));
        assertEquals(1, cd.remaining(P, "k", 9));
        assertTrue(cd.tryUse(P, "k", 10, 10));
        assertEquals(10, cd.remaining(P, "k", 10));
        // A negative or zero duration leaves the key ready, so a second tryUse in the same tick
        // also succeeds.
        assertTrue(cd.tryUse(P, "n", 0, -3));
        assertTrue(cd.tryUse(P, "n", 0, 0));
    }

    @Test
    void resetClearAndPruneDropOnlyWhatTheyShould() {
        Cooldowns cd = new Cooldowns();
        cd.set(P, "a", 0, 10);
        cd.set(P, "b", 0, 50);
        cd.set(Q, "a", 0, 10);
        cd.reset(P, "a");
        // Resetting a player with no entries does nothing.
        cd.reset(new UUID(0, 3), "a");
        assertTrue(cd.ready(P, "a", 0));
        assertFalse(cd.ready(P, "b", 0));
        cd.clear(Q);
        assertTrue(cd.ready(Q, "a", 0));

        cd.set(Q, "a", 0, 10);
        // prune(10) drops entries ending at or before tick 10, which removes Q's "a". P's "b" ends
        // at 50 and keeps its 40 remaining ticks.
        cd.prune(10);
        assertEquals(40, cd.remaining(P, "b", 10));
        assertTrue(cd.ready(Q, "a", 0));
    }
}
