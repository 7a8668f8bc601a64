// Stand-in for the host (Fabric API): something that holds resources, moved in and out within a transaction.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

/**
 * Fabric's Storage takes a TransactionContext and has many more methods than these two.
 */
public interface Storage<T> {
    /** Returns how much was inserted; kept only if the transaction commits. */
    long insert(T resource, long maxAmount, Transaction transaction);

    /** Returns how much was extracted; kept only if the transaction commits. */
    long extract(T resource, long maxAmount, Transaction transaction);
}
