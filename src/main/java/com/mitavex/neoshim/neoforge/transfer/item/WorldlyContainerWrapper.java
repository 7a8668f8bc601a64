package com.mitavex.neoshim.neoforge.transfer.item;

import com.mitavex.neoshim.neoforge.transfer.ResourceHandler;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;

/**
 * Side-bound wrapper over a vanilla {@link Container}: shim-level slot access + {@link #side()}.
 * The underlying {@code Container} is available via {@link #container()}.
 */
public class WorldlyContainerWrapper implements ResourceHandler<ItemResource> {

    private final Container container;
    /**
     * Null means unsided; FabricTransfer hands it unchanged to ContainerStorage.of.
     */
    private final Direction side;

    public WorldlyContainerWrapper(Container container, Direction side) {
        this.container = container;
        this.side = side;
    }

    /** Raw vanilla container. */
    public Container container() {
        return container;
    }

    /** The bound side, or null when unsided. */
    public Direction side() {
        return side;
    }

    @Override
    public int size() {
        // Reads go to the container each time; side is not applied here, only in the Fabric
        // storage.
        return container.getContainerSize();
    }

    @Override
    public ItemResource getResource(int slot) {
        // Count-1 resource; read the amount with getAmountAsLong.
        return ItemResource.of(container.getItem(slot));
    }

    @Override
    public long getAmountAsLong(int slot) {
        return container.getItem(slot).getCount();
    }
}
