// Stand-in for the host (Fabric API): a storage of one item stack, read and written through getStack/setStack.
package net.fabricmc.fabric.api.transfer.v1.item.base;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike this stub, Fabric API rejects a blank variant or a negative maxAmount in insert and
 * extract with an IllegalArgumentException.
 */
public abstract class SingleStackStorage implements Storage<ItemVariant> {
    /** The transaction this storage is enlisted in, and the stack before its first change there. */
    private Transaction enlisted;
    private ItemStack snapshot;

    protected abstract ItemStack getStack();

    protected abstract void setStack(ItemStack stack);

    protected boolean canInsert(ItemVariant variant) {
        return true;
    }

    protected int getCapacity(ItemVariant variant) {
        return variant.getItem().getDefaultMaxStackSize();
    }

    /** Runs once when a transaction that changed this storage commits. */
    protected void onFinalCommit() {
    }

    @Override
    public long insert(ItemVariant variant, long maxAmount, Transaction transaction) {
        ItemStack stack = getStack();
        if ((stack.isEmpty() || variant.matches(stack)) && canInsert(variant)) {
            int inserted = (int) Math.min(maxAmount, getCapacity(variant) - stack.getCount());
            if (inserted > 0) {
                updateSnapshots(transaction);
                // A new stack each time, so a stack read before stays as it was.
                setStack(variant.toStack(stack.getCount() + inserted));
                return inserted;
            }
        }
        return 0;
    }

    @Override
    public long extract(ItemVariant variant, long maxAmount, Transaction transaction) {
        ItemStack stack = getStack();
        // Fabric API also asks canExtract before extracting; this stub has no such hook, so any
        // matching stack can be taken out.
        if (!stack.isEmpty() && variant.matches(stack)) {
            int extracted = (int) Math.min(maxAmount, stack.getCount());
            if (extracted > 0) {
                updateSnapshots(transaction);
                int left = stack.getCount() - extracted;
                setStack(left > 0 ? stack.copyWithCount(left) : ItemStack.EMPTY);
                return extracted;
            }
        }
        return 0;
    }

    private void updateSnapshots(Transaction transaction) {
        if (enlisted == transaction) {
            return;
        }
        enlisted = transaction;
        snapshot = getStack().copy();
        transaction.addCloseCallback(committed -> {
            enlisted = null;
            if (committed) {
                onFinalCommit();
            } else {
                setStack(snapshot);
            }
            snapshot = null;
        });
    }
}
