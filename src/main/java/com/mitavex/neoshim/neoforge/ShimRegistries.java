/*
 * Posts a mod's registration events on its bus: one RegisterEvent per built-in registry, then
 * spawn placements, capabilities and ticket controllers, in that fixed order.
 */
package com.mitavex.neoshim.neoforge;

import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.capabilities.RegisterCapabilitiesEvent;
import com.mitavex.neoshim.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import com.mitavex.neoshim.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import com.mitavex.neoshim.neoforge.registries.RegisterEvent;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * 模组加载后的运行时调用：逐注册表投递 RegisterEvent，
 * 之后投递刷怪位置、能力与区块票据控制器的注册事件。
 */
public final class ShimRegistries {

  private ShimRegistries() {
  }

  public static void afterMod(String modId, IEventBus modBus) {
    // Iterates the registry of registries, so every built-in registry key gets its own event
    // before any of the three later events.
    for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
      modBus.post(new RegisterEvent(registry.key()));
    }
    modBus.post(new RegisterSpawnPlacementsEvent());
    modBus.post(new RegisterCapabilitiesEvent());
    modBus.post(new RegisterTicketControllersEvent());
  }
}
