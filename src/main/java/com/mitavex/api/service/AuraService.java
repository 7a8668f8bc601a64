package com.mitavex.api.service;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * An optional seam for any aura / unlockable-cosmetic system. An implementation is registered in
 * {@link MitavexServices} and consumers read it from there.
 */
public interface AuraService {
    /** All aura ids this service knows. */
    List<String> ids();

    /** A readable label for an aura id, for chat/menus (defaults to the id). */
    default String label(String auraId) {
        // By default the raw id is returned, so implementations without display names still show
        // something.
        return auraId;
    }

    /** Whether {@code player} has unlocked {@code auraId}. */
    boolean isUnlocked(ServerPlayer player, String auraId);

    /** Grants {@code auraId} to {@code player}; returns whether it succeeded. */
    boolean unlock(ServerPlayer player, String auraId);

    /** Makes {@code auraId} the player's active aura; returns whether it succeeded. */
    boolean select(ServerPlayer player, String auraId);
}
