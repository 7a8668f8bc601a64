// Stand-in for the host (Minecraft): the definition of an entity model layer.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
}
