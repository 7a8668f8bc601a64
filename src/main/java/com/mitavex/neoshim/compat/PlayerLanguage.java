package com.mitavex.neoshim.compat;

import net.minecraft.class_3222;

/** Client language captured for a server player, falling back to English. */
public final class PlayerLanguage {
    private PlayerLanguage() {}

    public static String of(class_3222 player) {
        // The cast relies on the mixin adding Holder to class_3222.
        String language = ((Holder) player).mitavex$language();
        // Callers never get null.
        return language == null ? "en_us" : language;
    }

    public interface Holder {
        String mitavex$language();
    }
}
