/*
 * Holds one swappable economy backend and a listener list, and routes balance, deposit, withdraw
 * and transfer calls to the backend after normalizing the currency id and rejecting a missing
 * backend, null player or unsupported currency. Backend runtime exceptions are caught, logged and
 * turned into -1 or false. The money operations never call listeners themselves; callers report
 * movements through notifyDeposit and notifyWithdraw.
 */
package com.mitavex.api.economy;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;

public final class MitavexEconomy {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Volatile so a registration is seen by every thread. Each method reads it once into a local,
     * so an unregister cannot null it between the check and the call.
     */
    private static volatile EconomyProvider provider;
    /**
     * Copy-on-write lets the notify loops iterate a snapshot while listeners are added or removed.
     */
    private static final List<EconomyListener> LISTENERS = new CopyOnWriteArrayList<>();

    private MitavexEconomy() {
    }

    /** Subscribes a listener for economy movements; null and duplicate listeners are ignored. */
    public static void addListener(EconomyListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(EconomyListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Fires the withdrawal callback on every listener. Listener failures are logged
     * and do not stop the remaining listeners.
     */
    public static void notifyWithdraw(UUID player, String currency, long amount, String reason, String actor) {
        // Listeners receive the canonical id, so an alias like "Gems" arrives as "vip".
        String id = Currencies.normalize(currency);
        for (EconomyListener listener : LISTENERS) {
            try {
                listener.onWithdraw(player, id, amount, safe(reason), safe(actor));
            } catch (RuntimeException e) {
                LOGGER.error("[Mitavex API] Economy listener failed.", e);
            }
        }
    }

    public static void notifyDeposit(UUID player, String currency, long amount, String reason, String actor) {
        String id = Currencies.normalize(currency);
        for (EconomyListener listener : LISTENERS) {
            try {
                listener.onDeposit(player, id, amount, safe(reason), safe(actor));
            } catch (RuntimeException e) {
                LOGGER.error("[Mitavex API] Economy listener failed.", e);
            }
        }
    }

    /** Sets the economy backend, replacing any previous one. */
    public static void register(EconomyProvider value) {
        if (value == null) {
            return;
        }
        EconomyProvider old = provider;
        provider = value;
        // Registering the same instance again logs the info line, not a warning.
        if (old != null && old != value) {
            LOGGER.warn("[Mitavex API] Economy backend '{}' replaced by '{}'.", old.id(), value.id());
        } else {
            LOGGER.info("[Mitavex API] Economy backend: {} {}", value.id(), value.currencies());
        }
    }

    public static void unregister(EconomyProvider value) {
        // Only the current backend can remove itself; passing an older one leaves the newer
        // backend in place.
        if (value != null && provider == value) {
            provider = null;
        }
    }

    public static Optional<EconomyProvider> provider() {
        return Optional.ofNullable(provider);
    }

    public static boolean available() {
        return provider != null;
    }

    public static boolean available(String currency) {
        EconomyProvider p = provider;
        return p != null && p.currencies().contains(Currencies.normalize(currency));
    }

    /** Balance of the player, or {@code -1} when the backend or currency is unknown. */
    public static long balance(UUID player, String currency) {
        String id = Currencies.normalize(currency);
        EconomyProvider p = provider;
        // A null player also yields -1, the same value as a missing backend or currency.
        if (p == null || player == null || !p.currencies().contains(id)) {
            return -1L;
        }
        try {
            return p.balance(player, id);
        } catch (RuntimeException e) {
            LOGGER.error("[Mitavex API] Economy backend '{}' failed reading a balance.", p.id(), e);
            return -1L;
        }
    }

    public static boolean has(UUID player, String currency, long amount) {
        // Non-positive amounts always pass. Since failure reads as -1, any positive amount is
        // refused when the balance is unavailable.
        return amount <= 0L || balance(player, currency) >= amount;
    }

    public static boolean deposit(UUID player, String currency, long amount, String reason, String actor) {
        String id = Currencies.normalize(currency);
        EconomyProvider p = provider;
        // Unlike withdraw, a zero or negative deposit is refused.
        if (p == null || player == null || amount <= 0L || !p.currencies().contains(id)) {
            return false;
        }
        try {
            return p.deposit(player, id, amount, safe(reason), safe(actor));
        } catch (RuntimeException e) {
            LOGGER.error("[Mitavex API] Economy backend '{}' failed a deposit.", p.id(), e);
            return false;
        }
    }

    public static boolean withdraw(UUID player, String currency, long amount, String reason, String actor) {
        String id = Currencies.normalize(currency);
        EconomyProvider p = provider;
        // Checked before the backend, so withdraw(null, "vip", 0, ...) returns true even with no
        // backend registered.
        if (amount <= 0L) {
            return true;
        }
        if (p == null || player == null || !p.currencies().contains(id)) {
            return false;
        }
        try {
            return p.withdraw(player, id, amount, safe(reason), safe(actor));
        } catch (RuntimeException e) {
            LOGGER.error("[Mitavex API] Economy backend '{}' failed a withdrawal.", p.id(), e);
            return false;
        }
    }

    /** Withdraws from {@code from} and deposits to {@code to}, refunding {@code from} if the deposit fails. */
    public static boolean transfer(UUID from, UUID to, String currency, long amount, String reason, String actor) {
        // With amount 0, withdraw returns true but deposit returns false, the refund deposit also
        // returns false, and the transfer ends false.
        if (!withdraw(from, currency, amount, reason, actor)) {
            return false;
        }
        if (deposit(to, currency, amount, reason, actor)) {
            return true;
        }
        // The refund reason becomes, for example, "Refund: shop"; false is returned whether or not
        // this deposit succeeds.
        deposit(from, currency, amount, "Refund: " + safe(reason), actor);
        return false;
    }

    /** Formats an amount for display; falls back to a plain grouped number without a backend. */
    public static String format(String currency, long amount) {
        String id = Currencies.normalize(currency);
        EconomyProvider p = provider;
        // Without a backend, format("coins", 1200) gives "1,200 normal" in a locale that groups
        // with commas.
        return p != null ? p.format(id, amount) : String.format("%,d %s", amount, id);
    }

    private static String safe(String value) {
        // Gives backends and listeners an empty string instead of a null reason or actor.
        return value == null ? "" : value;
    }
}
