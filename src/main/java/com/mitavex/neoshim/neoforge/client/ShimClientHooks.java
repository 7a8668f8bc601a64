/*
 * Before registration, posts four client registration events to the mod bus in a fixed order;
 * after registration, hooks client entity loading into the game bus.
 */
package com.mitavex.neoshim.neoforge.client;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.neoforge.client.event.RegisterConditionalItemModelPropertyEvent;
import com.mitavex.neoshim.neoforge.client.event.RegisterSelectItemModelPropertyEvent;
import com.mitavex.neoshim.neoforge.client.event.RegisterSpecialModelRendererEvent;
import com.mitavex.neoshim.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.EntityJoinLevelEvent;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;

/**
 * 客户端事件的运行时发射：在注册前后调用，
 * 构造注册事件并投递到模组总线（NeoShim.postModBus）。
 */
public final class ShimClientHooks {

  private ShimClientHooks() {
  }

  public static void beforeRegistration() {
    NeoShim.postModBus(new RegisterConditionalItemModelPropertyEvent());
    NeoShim.postModBus(new RegisterSelectItemModelPropertyEvent());
    NeoShim.postModBus(new RegisterSpecialModelRendererEvent());
    NeoShim.postModBus(new RegisterRenderStateModifiersEvent());
  }

  /** 注册完成后挂接客户端实体加载：投递 EntityJoinLevelEvent 到游戏总线。 */
  public static void afterRegistration() {
    // Each call registers another listener, so calling this twice posts every EntityJoinLevelEvent
    // twice. The false flag matches the server-side hook.
    ClientEntityEvents.ENTITY_LOAD.register((entity, level) ->
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(
            entity, level, false)));
  }
}
