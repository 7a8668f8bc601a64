package com.mitavex.api.economy;

import java.util.UUID;

/** Notified of funds movements reported through {@link MitavexEconomy}. */
@FunctionalInterface
public interface EconomyListener {

    /** Funds added to a player. {@code reason} explains the source. */
    void onDeposit(UUID player, String currency, long amount, String reason, String actor);

    /** Funds taken from a player. {@code reason} explains the purpose. */
    default void onWithdraw(UUID player, String currency, long amount, String reason, String actor) {
    }
}
