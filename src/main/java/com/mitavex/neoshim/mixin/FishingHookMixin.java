/*
 * Intercepts the first local stored in retrieve, the loot list, and posts ItemFishedEvent with it
 * before handing it back unchanged.
 */
package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.player.ItemFishedEvent;

import java.util.List;

import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Captura el botín en {@code retrieve} (en la variable local) para {@link ItemFishedEvent}. */
@Mixin(FishingHook.class)
public abstract class FishingHookMixin {
    @ModifyVariable(
            method = "retrieve", at = @At("STORE"),
            ordinal = 0, require = 0)
    private List<ItemStack> mitavex$fished(List<ItemStack> drops) {
        FishingHook self = (FishingHook) (Object) this;
        // Nothing is posted when the hook has no player owner or the list is empty.
        if (self.getPlayerOwner() != null && !drops.isEmpty()) {
            NeoForge.EVENT_BUS.post(new ItemFishedEvent(self.getPlayerOwner(), drops));
        }
        // The event cannot stop fishing; the same list goes back to retrieve, so only in-place
        // changes made by handlers reach the game.
        return drops;
    }
}
