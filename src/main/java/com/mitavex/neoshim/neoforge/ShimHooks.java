/*
 * Registers Fabric server callbacks that turn entity load, unload, tracking, damage, attack and
 * loot-table modification into NeoForge-style events posted on the given bus, or into named-method
 * calls through Extensions.call on the entity or held item. Each call to common adds another full
 * set of listeners, so calling it twice posts every event twice. The damage and attack hooks feed
 * the bus or item result back into Fabric's decision, while the other hooks only notify.
 */
package com.mitavex.neoshim.neoforge;

import com.mitavex.neoshim.Extensions;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.event.LootTableLoadEvent;
import com.mitavex.neoshim.neoforge.event.entity.EntityJoinLevelEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingIncomingDamageEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 公共事件桥：把 Fabric 回调翻成 NeoForge 事件，投递到同一条事件总线。
 */
public final class ShimHooks {

  private ShimHooks() {
  }

  public static void common(IEventBus bus) {
    // 实体进出世界 → EntityJoinLevelEvent / onAddedToLevel / onRemovedFromLevel
    ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
      bus.post(new EntityJoinLevelEvent(entity, level, false));
      // The event is posted before onAddedToLevel is invoked, so bus listeners run first.
      Extensions.call(entity, null, "onAddedToLevel", new Class[0]);
    });
    ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) ->
        Extensions.call(entity, null, "onRemovedFromLevel", new Class[0]));
    // 追踪开始 → PlayerEvent.StartTracking(player, entity)
    EntityTrackingEvents.START_TRACKING.register((entity, player) ->
        bus.post(new PlayerEvent.StartTracking(player, entity)));

    // 受到伤害 → LivingIncomingDamageEvent(entity, source, amount)：被取消则拒绝伤害
    ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
        !bus.post(new LivingIncomingDamageEvent(entity, source, amount)).isCanceled());
    // 瞄准实体攻击 → 物品 onLeftClickEntity 返回 true 时拦截该次攻击
    AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
      ItemStack stack = player.getItemInHand(hand);
      // Only a result equal to Boolean.TRUE blocks the attack; null or any other value falls
      // through to PASS, so the remaining callbacks still run.
      if (!stack.isEmpty() && Boolean.TRUE.equals(Extensions.call(stack.getItem(), false,
          "onLeftClickEntity", new Class[]{ItemStack.class, Player.class, Entity.class},
          stack, player, entity))) {
        return InteractionResult.FAIL;
      }
      return InteractionResult.PASS;
    });

    // 战利品表修改 → LootTableLoadEvent(id, 池注入回调)：供模组注入池
    LootTableEvents.MODIFY.register((key, table, src, registries) ->
        bus.post(new LootTableLoadEvent(key.identifier(), pool -> table.pool(pool))));
  }
}
