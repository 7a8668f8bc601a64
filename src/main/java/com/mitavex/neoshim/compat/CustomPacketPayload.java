/*
 * Each payload exposes a Type whose id keys its codec and handler.
 */
package com.mitavex.neoshim.compat;

import net.minecraft.class_2960;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(class_2960 id) {
    }
}
