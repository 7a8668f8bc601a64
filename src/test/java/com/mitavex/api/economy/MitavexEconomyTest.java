/*
 * Exercises the static MitavexEconomy facade against an in-memory EconomyProvider: replacing the
 * single backend, mapping currencies through Currencies, rejecting bad arguments, transfers with
 * refunds, listener notification and amount formatting. Each test registers a MapBank or a
 * subclass of it. The @AfterEach hook then unregisters whatever backend is current, because the
 * facade keeps its state statically and it would otherwise carry over into the next test. The
 * assertions fix the facade's contracts: "coins" maps to normal, "Gems" and "premium" map to vip,
 * and -1 means an unsupported currency or no backend at all.
 */
package com.mitavex.api.economy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MitavexEconomyTest {
    private static final UUID ALICE = new UUID(0, 1);
    private static final UUID BOB = new UUID(0, 2);

    /** A map-backed backend for normal and vip; deposits to {@code refused} fail. */
    private static class MapBank implements EconomyProvider {
        final Map<String, Long> funds = new HashMap<>();
        final List<String> reasons = new ArrayList<>();
        /**
         * Null by default, so no deposit is refused until a test sets a player here.
         */
        UUID refused;

        public String id() {
            return "map";
        }

        public Set<String> currencies() {
            return Set.of(Currencies.NORMAL, Currencies.VIP);
        }

        public long balance(UUID player, String currency) {
            // A missing entry reads as 0 here, whereas the facade reports -1 for "gold". That -1
            // therefore comes from the facade checking currencies(), not from this method.
            return funds.getOrDefault(player + currency, 0L);
        }

        public boolean deposit(UUID player, String currency, long amount, String reason, String actor) {
            reasons.add(reason + "|" + actor);
            if (player.equals(refused)) return false;
            funds.merge(player + currency, amount, Long::sum);
            return true;
        }

        public boolean withdraw(UUID player, String currency, long amount, String reason, String actor) {
            // Overdrafts are refused, so through this backend a balance never drops below zero.
            if (balance(player, currency) < amount) return false;
            funds.merge(player + currency, -amount, Long::sum);
            return true;
        }
    }

    @AfterEach
    void dropBackend() {
        // Only the provider that is current gets unregistered; tests that register two backends
        // leave the earlier one already replaced.
        MitavexEconomy.provider().ifPresent(MitavexEconomy::unregister);
    }

    @Test
    void secondBackendReplacesFirstAndLateUnregisterKeepsSuccessor() {
        MapBank first = new MapBank();
        MapBank second = new MapBank();
        MitavexEconomy.register(first);
        MitavexEconomy.register(second);
        // Registering null is ignored and second stays current. Unregistering first, which is no
        // longer current, also leaves second in place.
        MitavexEconomy.register(null);
        MitavexEconomy.unregister(first);
        assertSame(second, MitavexEconomy.provider().orElseThrow());
        // "coins" normalizes to normal, so the 5 lands under ALICE's normal entry in second and
        // nothing reaches first.
        assertTrue(MitavexEconomy.deposit(ALICE, "coins", 5, null, null));
        assertEquals(5, second.balance(ALICE, "normal"));
        assertTrue(first.funds.isEmpty());

        MitavexEconomy.unregister(second);
        assertFalse(MitavexEconomy.available());
        // With no backend, balance reports -1 and a positive withdraw fails. A withdraw of 0 still
        // returns true.
        assertEquals(-1, MitavexEconomy.balance(ALICE, "normal"));
        assertFalse(MitavexEconomy.withdraw(ALICE, "normal", 1, "r", "a"));
        assertTrue(MitavexEconomy.withdraw(ALICE, "normal", 0, "r", "a"));
    }

    @Test
    void balanceHasDepositWithdrawUseNormalizedCurrencyAndRejectBadInput() {
        MapBank bank = new MapBank();
        MitavexEconomy.register(bank);
        assertTrue(MitavexEconomy.deposit(ALICE, " Coins ", 100, null, null));
        // Null reason and actor reach the backend as empty text: the record is "|", not
        // "null|null".
        assertEquals(List.of("|"), bank.reasons);
        // A null currency is read as normal.
        assertEquals(100, MitavexEconomy.balance(ALICE, null));
        assertTrue(MitavexEconomy.has(ALICE, "normal", 100));
        assertFalse(MitavexEconomy.has(ALICE, "normal", 101));
        // Asking for 0 is true even for a player with no entry.
        assertTrue(MitavexEconomy.has(BOB, "normal", 0));
        assertFalse(MitavexEconomy.has(ALICE, "gold", 1));
        assertEquals(-1, MitavexEconomy.balance(ALICE, "gold"));
        // A zero amount, a null player and an unsupported currency each make deposit return false.
        assertFalse(MitavexEconomy.deposit(ALICE, "normal", 0, "r", "a"));
        assertFalse(MitavexEconomy.deposit(null, "normal", 1, "r", "a"));
        assertFalse(MitavexEconomy.deposit(ALICE, "gold", 1, "r", "a"));

        assertFalse(MitavexEconomy.withdraw(ALICE, "normal", 101, "r", "a"));
        assertTrue(MitavexEconomy.withdraw(ALICE, "normal", 40, "r", "a"));
        assertEquals(60, MitavexEconomy.balance(ALICE, "normal"));
        assertTrue(MitavexEconomy.deposit(ALICE, "Gems", 3, "r", "a"));
        assertEquals(3, MitavexEconomy.balance(ALICE, "vip"));
        // "premium" counts as available because it maps to vip, which this backend lists.
        assertTrue(MitavexEconomy.available("premium"));
    }

    @Test
    void transferMovesFundsAndRefundsSenderWhenDepositFails() {
        MapBank bank = new MapBank();
        MitavexEconomy.register(bank);
        MitavexEconomy.deposit(ALICE, "normal", 50, "start", "test");
        // Alice goes from 50 to 30 and Bob gets 20. The next attempt, 31 against 30, fails at the
        // withdraw, so both balances stay as they are.
        assertTrue(MitavexEconomy.transfer(ALICE, BOB, "coins", 20, "gift", "alice"));
        assertFalse(MitavexEconomy.transfer(ALICE, BOB, "normal", 31, "gift", "alice"));
        assertEquals(30, bank.balance(ALICE, "normal"));
        assertEquals(20, bank.balance(BOB, "normal"));

        // From here on Bob's deposits fail. Each transfer withdraws 10 from Alice, fails the
        // deposit, then deposits the 10 back to Alice, which leaves her at 30. The refund's reason
        // is the original prefixed with "Refund: " and carries the same actor. The null pair is
        // already empty text by then, which gives "|" and "Refund: |".
        bank.refused = BOB;
        bank.reasons.clear();
        assertFalse(MitavexEconomy.transfer(ALICE, BOB, "normal", 10, "gift", "alice"));
        assertFalse(MitavexEconomy.transfer(ALICE, BOB, "normal", 10, null, null));
        assertEquals(30, bank.balance(ALICE, "normal"));
        assertEquals(List.of("gift|alice", "Refund: gift|alice", "|", "Refund: |"), bank.reasons);
    }

    @Test
    void listenersGetNormalizedCurrencyAndSafeTextEvenAfterAThrowingListener() {
        List<String> seen = new ArrayList<>();
        // Registered first, so the throwing listener runs before recording; the recorded events
        // show that its exception does not stop later listeners.
        EconomyListener failing = (p, c, a, r, by) -> {
            throw new IllegalStateException("listener failure");
        };
        EconomyListener recording = new EconomyListener() {
            public void onDeposit(UUID p, String c, long a, String r, String by) {
                seen.add("+" + a + c + "[" + r + "|" + by + "]");
            }

            public void onWithdraw(UUID p, String c, long a, String r, String by) {
                seen.add("-" + a + c + "[" + r + "|" + by + "]");
            }
        };
        MitavexEconomy.addListener(failing);
        MitavexEconomy.addListener(recording);
        // The duplicate add has no visible effect, since each event appears only once in seen, and
        // adding null is ignored.
        MitavexEconomy.addListener(recording);
        MitavexEconomy.addListener(null);
        // Listeners get the normalized currency ("Gems" becomes vip) and empty text in place of
        // null reason and actor.
        MitavexEconomy.notifyDeposit(ALICE, "Gems", 5, null, null);
        MitavexEconomy.notifyWithdraw(ALICE, "coins", 2, "shop", "npc");
        // After removal only the throwing listener is left, so the deposit of 1 adds nothing to
        // seen.
        MitavexEconomy.removeListener(recording);
        MitavexEconomy.notifyDeposit(ALICE, "normal", 1, "r", "a");
        MitavexEconomy.removeListener(failing);
        assertEquals(List.of("+5vip[|]", "-2normal[shop|npc]"), seen);
    }

    @Test
    void formatUsesBackendOrGroupedFallbackAndBlankOrUnknownCurrenciesNormalize() {
        // The US locale makes the grouping separator a comma. With no backend registered, format
        // groups the amount and appends the normalized currency.
        Locale.setDefault(Locale.US);
        assertEquals("1,200 vip", MitavexEconomy.format("Gems", 1200));
        assertEquals("-5 normal", MitavexEconomy.format(null, -5));
        // MapBank does not override format, so the default groups the digits but keeps the
        // currency as given, without normalizing it.
        assertEquals("1,200 gems", new MapBank().format("gems", 1200));
        MitavexEconomy.register(new MapBank() {
            public String format(String currency, long amount) {
                return currency + ":" + amount;
            }
        });
        // With a backend registered, the facade normalizes "premium" to vip first and then
        // delegates to the backend's format.
        assertEquals("vip:1200", MitavexEconomy.format("premium", 1200));
        assertEquals(Currencies.NORMAL, Currencies.normalize(" "));
        // Unknown names are trimmed and lowercased rather than rejected; blank input becomes
        // normal.
        assertEquals("gold", Currencies.normalize(" Gold "));
    }
}
