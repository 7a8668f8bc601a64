/*
 * Runs after Player.drop returns the new item entity and posts ItemTossEvent on the server. If a
 * handler cancels, the entity is discarded and the method result becomes null.
 */
package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.item.ItemTossEvent;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Notifica tras soltar un objeto; si se cancela, la entidad se descarta. */
@Mixin(Player.class)
public abstract class PlayerTossMixin {
    @Inject(
            method = "drop(Lnet/minecraft/world/item/ItemStack;ZZ)Lnet/minecraft/world/entity/item/ItemEntity;",
            at = @At("RETURN"), cancellable = true, require = 0)
    private void mitavex$toss(ItemStack stack, boolean randomly, boolean retainOwnership,
                               CallbackInfoReturnable<ItemEntity> cir) {
        ItemEntity item = cir.getReturnValue();
        Player self = (Player) (Object) this;
        // A null result means vanilla made no entity; client-side calls are skipped so only the
        // server posts the event.
        if (item == null || self.level().isClientSide()) return;
        if (NeoForge.EVENT_BUS.post(new ItemTossEvent(item, self)).isCanceled()) {
            // The entity already exists in the world, so it must be removed explicitly; replacing
            // the return value relies on cancellable = true.
            item.discard();
            cir.setReturnValue(null);
        }
    }
}
