package com.mitavex.neoshim.neoforge.transfer.item;

import net.minecraft.world.Container;

/** Thin wrapper over a vanilla {@link Container} with no side. */
public final class VanillaContainerWrapper extends WorldlyContainerWrapper {
    private VanillaContainerWrapper(Container container) {
        // Null side marks it unsided; FabricTransfer passes it unchanged to ContainerStorage.of.
        super(container, null);
    }

    public static VanillaContainerWrapper of(Container container) {
        return new VanillaContainerWrapper(container);
    }
}
