/*
 * Holder class that cannot be instantiated and declares no members.
 */
package com.mitavex.neoshim.neoforge.common;

public final class ItemAbilities {
    private ItemAbilities() {
    }
}
