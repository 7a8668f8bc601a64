package com.mitavex.neoshim.neoforge.transfer;

/**
 * Read-only view over a set of resource slots.
 *
 * @param <T> the handled resource type (e.g. {@code ItemResource})
 */
public interface ResourceHandler<T> {

    int size();

    T getResource(int slot);

    long getAmountAsLong(int slot);

    default int getAmountAsInt(int slot) {
        // Clamps large amounts, e.g. 3,000,000,000 reads as 2,147,483,647.
        return (int) Math.min(Integer.MAX_VALUE, getAmountAsLong(slot));
    }
}
