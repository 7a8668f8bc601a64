// Stand-in for the host (Fabric API): extra data a render state carries by key.
package net.fabricmc.fabric.api.client.rendering.v1;

public interface FabricRenderState {
    /** Null when no value was set for key. */
    <T> T getData(RenderStateDataKey<T> key);

    <T> void setData(RenderStateDataKey<T> key, T value);
}
