/*
 * Adds a language field to the server player class and overwrites it with the options packet's
 * value at the start of updateOptions. The Holder method exposes the field so PlayerLanguage can
 * read it.
 */
package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.compat.PlayerLanguage;

import net.minecraft.class_2803;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerLanguageAccessor implements PlayerLanguage.Holder {
    /**
     * Starts as en_us, so players who never sent options read English.
     */
    @Unique private String mitavex$language = "en_us";

    @Inject(method = "updateOptions", at = @At("HEAD"))
    private void mitavex$captureLanguage(class_2803 packet, CallbackInfo ci) {
        mitavex$language = packet.comp_266();
    }

    @Override
    public String mitavex$language() { return mitavex$language; }
}
