/*
 * Checks the item capability path from a mod's registration to Fabric's transfer API, and the two
 * item handler base classes. CrateMod registers a provider for the crate's block entity type
 * during bootstrap; the Fabric item lookup must then find it as transactional storage whose
 * changes are kept on commit and undone on abort. PearlSlot and the anonymous stacks handler check
 * stack limits, validity, and what the change hooks receive.
 */
package com.mitavex.neoshim.neoforge.capabilities;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.transfer.FabricTransfer;
import com.mitavex.neoshim.neoforge.transfer.item.ItemResource;
import com.mitavex.neoshim.neoforge.transfer.item.ItemStackResourceHandler;
import com.mitavex.neoshim.neoforge.transfer.item.ItemStacksResourceHandler;
import com.mitavex.neoshim.neoforge.transfer.item.VanillaContainerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class CapabilitiesTest {
    /**
     * APPLE keeps the default stack size of 64, which the crate test relies on; PEARL stacks only
     * to 16.
     */
    static final Block CRATE = new Block();
    static final BlockEntityType<Crate> CRATE_TYPE = new BlockEntityType<>(Crate::new, Set.of(CRATE));
    static final Item APPLE = new Item(new Item.Properties());
    static final Item PEARL = new Item(new Item.Properties().stacksTo(16));

    static class Crate extends BlockEntity {
        /**
         * Two slots, so 70 apples fill the first one and spill 6 into the second.
         */
        final SimpleContainer items = new SimpleContainer(2);

        Crate(BlockPos pos, BlockState state) {
            super(CRATE_TYPE, pos, state);
        }
    }

    public static class CrateMod {
        public CrateMod(IEventBus bus) {
            bus.addListener(RegisterCapabilitiesEvent.class, event -> event.registerBlockEntity(
                    Capabilities.Item.BLOCK, CRATE_TYPE,
                    (crate, side) -> side == Direction.DOWN ? null : VanillaContainerWrapper.of(crate.items)));
        }
    }

    /**
     * Single-stack handler that accepts only pearls and records the stack as it was before each
     * outermost commit.
     */
    static class PearlSlot extends ItemStackResourceHandler {
        ItemStack stack = ItemStack.EMPTY;
        final List<ItemStack> commits = new ArrayList<>();

        @Override
        protected ItemStack getStack() {
            return stack;
        }

        @Override
        protected void setStack(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        protected boolean isValid(ItemResource resource) {
            return resource.getItem() == PEARL;
        }

        @Override
        protected void onRootCommit(ItemStack originalState) {
            // Receives the stack from before the outer transaction changed it, not the result.
            commits.add(originalState);
        }
    }

    @Test
    void registeredBlockEntityCapabilityIsFoundAsTransactionalStorage() {
        NeoShim.bootstrap("cratemod", CrateMod.class);
        BlockPos pos = new BlockPos(1, 64, 1);
        BlockState state = CRATE.defaultBlockState();
        Crate crate = CRATE_TYPE.create(pos, state);

        // A null from the provider must come back as null from the Fabric lookup.
        assertNull(ItemStorage.SIDED.find(null, pos, state, crate, Direction.DOWN));
        Storage<ItemVariant> storage = ItemStorage.SIDED.find(null, pos, state, crate, Direction.UP);
        try (var tx = Transaction.openOuter()) {
            // All 70 fit: 64 in slot 0 and 6 in slot 1.
            assertEquals(70, storage.insert(ItemVariant.of(APPLE), 70, tx));
            tx.commit();
        }
        assertEquals(6, crate.items.getItem(1).getCount());
        try (var tx = Transaction.openOuter()) {
            // This transaction closes without commit, so the 10 removed apples are restored and
            // slot 0 still holds 64.
            assertEquals(10, storage.extract(ItemVariant.of(APPLE), 10, tx));
        }
        assertEquals(64, crate.items.getItem(0).getCount());
    }

    @Test
    void singleStackHandlerKeepsCapacityValidityAndRootCommitOriginal() {
        PearlSlot slot = new PearlSlot();
        Storage<ItemVariant> storage = FabricTransfer.toStorage(slot);
        try (var tx = Transaction.openOuter()) {
            // isValid rejects apples, so nothing is inserted.
            assertEquals(0, storage.insert(ItemVariant.of(APPLE), 5, tx));
            // Only 16 of 40 fit, since PEARL stacks to 16; then 6 come out, leaving 10 at commit.
            assertEquals(16, storage.insert(ItemVariant.of(PEARL), 40, tx));
            assertEquals(6, storage.extract(ItemVariant.of(PEARL), 6, tx));
            tx.commit();
        }
        // The first root commit saw the empty stack the slot started with.
        assertTrue(slot.commits.get(0).isEmpty());
        try (var tx = Transaction.openOuter()) {
            // Aborted, so no root commit is recorded and commits.get(1) comes from the next
            // transaction.
            storage.insert(ItemVariant.of(PEARL), 2, tx);
        }
        try (var tx = Transaction.openOuter()) {
            storage.extract(ItemVariant.of(PEARL), 1, tx);
            tx.commit();
        }
        // The second commit started from 10 pearls and left 9.
        assertEquals(List.of(10, 9), List.of(slot.commits.get(1).getCount(), slot.stack.getCount()));
        // The test expects no storage for an ItemStacksResourceHandler.
        assertNull(FabricTransfer.toStorage(new ItemStacksResourceHandler(3)));
    }

    @Test
    void stacksHandlerReportsPreviousContentsAndClampsLargeAmounts() {
        ItemStack named = new ItemStack(APPLE, 5);
        // The name component makes the resource carry data, so the recorded previous stack must
        // keep it to compare equal.
        named.set("custom_name", "Gold");
        ItemResource resource = ItemResource.of(named);
        List<ItemStack> previous = new ArrayList<>();
        ItemStacksResourceHandler handler = new ItemStacksResourceHandler(2) {
            @Override
            protected void onContentsChanged(int index, ItemStack previousContents) {
                previous.add(previousContents);
            }

            @Override
            public long getAmountAsLong(int index) {
                // 3,000,000,000 is more than Integer.MAX_VALUE (2,147,483,647), so the int getter
                // must clamp it instead of overflowing.
                return index == 0 ? 3_000_000_000L : super.getAmountAsLong(index);
            }
        };
        // Each set calls onContentsChanged with what the slot held before: first an empty stack,
        // then the five named apples.
        handler.set(1, resource, 5);
        handler.set(1, ItemResource.of(PEARL), 3);
        assertTrue(previous.get(0).isEmpty());
        assertEquals(resource, ItemResource.of(previous.get(1)));
        assertEquals(3, handler.getAmountAsInt(1));
        assertEquals(Integer.MAX_VALUE, handler.getAmountAsInt(0));
    }
}
