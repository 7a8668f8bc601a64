/*
 * Event through which mods register capability providers. Block entity providers are adapted into
 * Fabric ItemStorage lookups, while entity registrations are accepted and dropped.
 */
package com.mitavex.neoshim.neoforge.capabilities;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.neoforge.transfer.FabricTransfer;
import com.mitavex.neoshim.neoforge.transfer.ResourceHandler;

import java.util.function.BiFunction;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** 能力登记事件：方块实体能力经 ItemStorage 适配登记到 Fabric。 */
public class RegisterCapabilitiesEvent extends Event {

  public <T extends BlockEntity> void registerBlockEntity(Capabilities.BlockCapability capability,
                                                          BlockEntityType<T> type,
                                                          BiFunction<T, Direction,
                                                              ? extends ResourceHandler<?>> provider) {
    // Registration goes to ItemStorage.SIDED whichever capability handle is passed. The provider
    // is called on each lookup with the block entity and side.
    ItemStorage.SIDED.registerForBlockEntity((blockEntity, side) -> {
      ResourceHandler<?> handler = provider.apply(blockEntity, side);
      // A null handler becomes a null storage, so Fabric finds no item storage on that side,
      // rather than an empty one.
      return handler == null ? null : FabricTransfer.toStorage(handler);
    }, type);
  }

  public <T extends Entity> void registerEntity(Capabilities.EntityCapability capability,
                                                EntityType<T> type,
                                                BiFunction<T, Object, ? extends ResourceHandler<?>> provider) {
    // 实体能力不做登记。
  }
}
