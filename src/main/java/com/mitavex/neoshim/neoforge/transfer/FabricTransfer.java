/*
 * Adapts shim item handlers into Fabric Transfer API storages. Container wrappers map straight
 * onto Fabric's ContainerStorage. A single-stack handler is wrapped in a SingleStackStorage that
 * routes reads, writes, validity and capacity through the handler's public bridge methods. It also
 * records the stack as it was before the first write, so the handler's root-commit hook can see
 * it. Any other handler yields null.
 */
package com.mitavex.neoshim.neoforge.transfer;

import com.mitavex.neoshim.neoforge.transfer.item.ItemResource;
import com.mitavex.neoshim.neoforge.transfer.item.ItemStackResourceHandler;
import com.mitavex.neoshim.neoforge.transfer.item.WorldlyContainerWrapper;

import net.fabricmc.fabric.api.transfer.v1.item.ContainerStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.world.item.ItemStack;

/**
 * Shim <-> Fabric Transfer API bridge.
 */
public final class FabricTransfer {
    private FabricTransfer() {}

    /** Converts an internal resource handler into a Fabric Transfer API storage, or null if unsupported. */
    public static Storage<ItemVariant> toStorage(ResourceHandler<?> handler) {
        // VanillaContainerWrapper also lands here, with a null side.
        if (handler instanceof WorldlyContainerWrapper wrapper) {
            return ContainerStorage.of(wrapper.container(), wrapper.side());
        }
        if (handler instanceof ItemStackResourceHandler single) {
            return new SingleStackStorage() {
                // Snapshot of the stack before the first write since the last final commit; null
                // means nothing was written.
                private ItemStack original;

                @Override
                protected ItemStack getStack() {
                    return single.neoshim$getStack();
                }

                @Override
                protected void setStack(ItemStack stack) {
                    // Only the first write copies, so later writes keep the earliest state; the
                    // copy stops later in-place changes from altering it.
                    if (original == null) original = single.neoshim$getStack().copy();
                    single.neoshim$setStack(stack);
                }

                @Override
                protected boolean canInsert(ItemVariant variant) {
                    // The variant becomes a count-1 stack before the validity check.
                    return single.neoshim$isValid(ItemResource.of(variant.toStack()));
                }

                @Override
                protected int getCapacity(ItemVariant variant) {
                    // A blank variant maps to EMPTY, for which the default capacity is 64.
                    return single.neoshim$getCapacity(variant.isBlank() ? ItemResource.EMPTY : ItemResource.of(variant.toStack()));
                }

                @Override
                protected void onFinalCommit() {
                    // Runs at the outermost commit; if there were no writes, EMPTY is passed as
                    // the original state.
                    single.neoshim$onRootCommit(original == null ? ItemStack.EMPTY : original);
                    // Cleared so the next transaction takes a fresh snapshot.
                    original = null;
                }
            };
        }
        // Other handlers, such as ItemStacksResourceHandler, have no mapping.
        return null;
    }
}
