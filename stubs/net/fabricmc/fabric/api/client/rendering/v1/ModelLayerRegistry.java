// Stand-in for the host (Fabric API): entity model layers registered by mods, kept by layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, LayerDefinitionProvider> PROVIDERS = new ConcurrentHashMap<>();

    private ModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation layer, LayerDefinitionProvider provider) {
        PROVIDERS.put(layer, provider);
    }

    /** The provider registered for the layer, or null. */
    public static LayerDefinitionProvider get(ModelLayerLocation layer) {
        return PROVIDERS.get(layer);
    }

    @FunctionalInterface
    public interface LayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }
}
