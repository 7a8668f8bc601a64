package com.mitavex.api.server.text;

import java.util.Locale;

import net.minecraft.server.level.ServerPlayer;

/**
 * Resolves a player's UI locale for per-player (server-side rendered) translations. Lowercased
 * Minecraft locale string ({@code en_us}, {@code zh_cn}…); {@code en_us} when unknown.
 */
public final class PlayerLanguage {
    private PlayerLanguage() {}

    public static String of(ServerPlayer player) {
        // Any failure, including a null player or missing client information, falls back to en_us
        // instead of throwing.
        try {
            String lang = player.clientInformation().language();
            return lang == null || lang.isBlank() ? "en_us" : lang.toLowerCase(Locale.ROOT);
        } catch (Throwable ignored) {
            return "en_us";
        }
    }
}
