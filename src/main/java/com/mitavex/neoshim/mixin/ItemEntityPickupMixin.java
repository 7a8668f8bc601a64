/*
 * Wraps playerTouch on the server. At HEAD it posts Pre, which can stop the pickup, and takes a
 * snapshot of the stack. At TAIL it compares the stack with that snapshot to decide whether
 * anything was taken and posts Post. The snapshot field carries state from HEAD to TAIL of the
 * same call.
 */
package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.player.ItemEntityPickupEvent;

import net.minecraft.util.TriState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Cancela el recogido (Pre) y lo notifica cuando se completa (Post, con la pila previa al recogido). */
@Mixin(ItemEntity.class)
public abstract class ItemEntityPickupMixin {
    /**
     * Empty means no pickup is being tracked; it is reset after each TAIL so a later touch never
     * reuses an old snapshot.
     */
    @Unique
    private ItemStack mitavex$before = ItemStack.EMPTY;

    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true, require = 0)
    private void mitavex$pre(Player player, CallbackInfo ci) {
        ItemEntity self = (ItemEntity) (Object) this;
        if (player.level().isClientSide()) return;
        ItemEntityPickupEvent.Pre event = NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, self));
        if (event.isCanceled() || event.canPickup() == TriState.FALSE) {
            // Cancelling at HEAD skips the whole vanilla method, including the TAIL injection, so
            // the snapshot stays empty.
            ci.cancel();
            return;
        }
        // The copy keeps the count from before the pickup, since vanilla may shrink the same
        // ItemStack in place.
        mitavex$before = self.getItem().copy();
    }

    @Inject(method = "playerTouch", at = @At("TAIL"), require = 0)
    private void mitavex$post(Player player, CallbackInfo ci) {
        ItemEntity self = (ItemEntity) (Object) this;
        if (player.level().isClientSide() || mitavex$before.isEmpty()) return;
        // A pickup counts when the stack shrank, for example 5 before and 2 after, or when the
        // entity was removed because everything was taken.
        if (self.getItem().getCount() < mitavex$before.getCount() || self.isRemoved()) {
            NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(player, self, mitavex$before));
        }
        mitavex$before = ItemStack.EMPTY;
    }
}
