/*
 * Maps currency identifiers, including aliases, onto the canonical normal and vip ids.
 */
package com.mitavex.api.economy;

import java.util.Locale;

public final class Currencies {
    public static final String NORMAL = "normal";
    public static final String VIP = "vip";

    private Currencies() {
    }

    /** Normalizes a currency identifier, accepting aliases (Coins, Gems, …). */
    public static String normalize(String currency) {
        if (currency == null || currency.isBlank()) {
            return NORMAL;
        }
        return switch (currency.trim().toLowerCase(Locale.ROOT)) {
            case "coins", "coin", "money", "monedas" -> NORMAL;
            case "premium", "gems" -> VIP;
            // Unknown ids pass through trimmed and lower-cased, so " Gold " becomes "gold".
            case String id -> id;
        };
    }
}
