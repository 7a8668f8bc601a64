// Stand-in for the host (Minecraft): a feature with where to place it; biomes name it by key only here.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
