// Stand-in for the host (Fabric API): a storage over the slots of a vanilla container.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class ContainerStorage implements Storage<ItemVariant> {
    private final Container container;
    /** Slots changed in the open transaction, with their stacks before the change. */
    private final Map<Integer, ItemStack> snapshots = new HashMap<>();
    private Transaction enlisted;

    private ContainerStorage(Container container) {
        this.container = container;
    }

    /** The stand-in container has no sided slots, so side is not read. */
    public static ContainerStorage of(Container container, Direction side) {
        return new ContainerStorage(container);
    }

    /** Fills the slots in order: a slot takes the items if it is empty or holds the same item. */
    @Override
    public long insert(ItemVariant variant, long maxAmount, Transaction transaction) {
        long inserted = 0;
        int capacity = Math.min(container.getMaxStackSize(), variant.getItem().getDefaultMaxStackSize());
        for (int slot = 0; slot < container.getContainerSize() && inserted < maxAmount; slot++) {
            ItemStack stack = container.getItem(slot);
            // No canPlaceItem check is made: any slot that is empty or holds the same item takes
            // the items. Fabric's container wrapper first asks the container whether that slot
            // accepts the stack.
            if (!stack.isEmpty() && !variant.matches(stack)) {
                continue;
            }
            int amount = (int) Math.min(maxAmount - inserted, capacity - stack.getCount());
            if (amount > 0) {
                change(slot, variant.toStack(stack.getCount() + amount), transaction);
                inserted += amount;
            }
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant variant, long maxAmount, Transaction transaction) {
        long extracted = 0;
        for (int slot = 0; slot < container.getContainerSize() && extracted < maxAmount; slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty() || !variant.matches(stack)) {
                continue;
            }
            int amount = (int) Math.min(maxAmount - extracted, stack.getCount());
            int left = stack.getCount() - amount;
            change(slot, left > 0 ? stack.copyWithCount(left) : ItemStack.EMPTY, transaction);
            extracted += amount;
        }
        return extracted;
    }

    private void change(int slot, ItemStack stack, Transaction transaction) {
        if (enlisted != transaction) {
            enlisted = transaction;
            transaction.addCloseCallback(committed -> {
                if (committed) {
                    container.setChanged();
                } else {
                    snapshots.forEach(container::setItem);
                }
                snapshots.clear();
                enlisted = null;
            });
        }
        snapshots.putIfAbsent(slot, container.getItem(slot));
        container.setItem(slot, stack);
    }
}
