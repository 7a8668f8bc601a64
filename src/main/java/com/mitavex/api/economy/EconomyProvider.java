package com.mitavex.api.economy;

import java.util.Set;
import java.util.UUID;

/**
 * A pluggable economy backend.
 */
public interface EconomyProvider {

    /** Backend identifier. */
    String id();

    /** Currency identifiers the backend can operate. */
    Set<String> currencies();

    /** Current balance of the player in the given currency. */
    long balance(UUID player, String currency);

    /** Adds funds. Returns whether the operation succeeded. */
    boolean deposit(UUID player, String currency, long amount, String reason, String actor);

    /** Removes funds. Returns whether the operation succeeded. */
    boolean withdraw(UUID player, String currency, long amount, String reason, String actor);

    /** Formats an amount for display, e.g. {@code 1200, "normal" → "1,200 normal"}. */
    default String format(String currency, long amount) {
        // %,d uses the default locale's grouping separator, so the output varies by locale.
        // Negative amounts keep their sign.
        return String.format("%,d %s", amount, currency);
    }
}
