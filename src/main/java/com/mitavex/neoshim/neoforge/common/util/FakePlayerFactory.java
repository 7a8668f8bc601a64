package com.mitavex.neoshim.neoforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Fabricación de fake players, delegada en la API de Fabric. */
public final class FakePlayerFactory {
    /**
     * Only static access; no instances.
     */
    private FakePlayerFactory() {}

    /**
     * Returns the player that Fabric's FakePlayer.get supplies for this level and profile.
     */
    public static ServerPlayer get(final ServerLevel level, final GameProfile profile) {
        return net.fabricmc.fabric.api.entity.FakePlayer.get(level, profile);
    }
}
