/*
 * Lets code attach values to render states by ContextKey, using Fabric render-state data
 * underneath. The state passed in must implement FabricRenderState, or the cast throws
 * ClassCastException.
 */
package com.mitavex.neoshim.neoforge.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.util.context.ContextKey;

/**
 * 渲染状态扩展数据：映射为 FabricRenderState 的自定义数据。
 * 每个 ContextKey 派生一个 RenderStateDataKey 并缓存。
 */
public final class RenderData {

  private static final Map<ContextKey<?>, RenderStateDataKey<?>> KEYS = new ConcurrentHashMap<>();

  private RenderData() {
  }

  @SuppressWarnings("unchecked")
  private static <T> RenderStateDataKey<T> key(ContextKey<T> key) {
    // computeIfAbsent on the concurrent map keeps one data key per ContextKey across threads, so
    // get and set with the same ContextKey reach the same slot.
    return (RenderStateDataKey<T>) KEYS.computeIfAbsent(key,
        k -> RenderStateDataKey.create(k::toString));
  }

  public static <T> T get(Object state, ContextKey<T> key) {
    return ((FabricRenderState) state).getData(key(key));
  }

  public static <T> void set(Object state, ContextKey<T> key, T value) {
    ((FabricRenderState) state).setData(key(key), value);
  }
}
