package com.mitavex.neoshim;

import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingDropsEvent;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Lanza un LivingDropsEvent con el inventario del jugador como lista de drops. Los slots cuyos objetos
 * se quitaron de la lista se vacían; si el evento se cancela, se vacían todos.
 */
final class LegacyDrops {
    private LegacyDrops() {}

    static void post(IEventBus bus, ServerPlayer player, DamageSource source) {
        Inventory inventory = player.getInventory();
        // Each new entity is mapped to the slot it came from. The identity map keeps every entity
        // a separate key.
        Map<ItemEntity, Integer> slots = new IdentityHashMap<>();
        List<ItemEntity> drops = new ArrayList<>();
        // Empty slots get no entity, so they are never cleared below.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                ItemEntity item = new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack);
                slots.put(item, slot);
                drops.add(item);
            }
        }
        // Listeners may remove entries from drops, and the list is read again once post returns.
        LivingDropsEvent event = bus.post(new LivingDropsEvent(player, source, drops));
        for (Map.Entry<ItemEntity, Integer> entry : slots.entrySet()) {
            // Slots whose entity is still listed keep their items. Entities that listeners added
            // have no slot and are ignored.
            if (event.isCanceled() || !drops.contains(entry.getKey())) {
                inventory.setItem(entry.getValue(), ItemStack.EMPTY);
            }
        }
    }
}
