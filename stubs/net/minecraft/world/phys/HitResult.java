// Stand-in for the host (Minecraft): what a ray or a click hit.
package net.minecraft.world.phys;

/**
 * Empty here, while Minecraft's HitResult holds the hit location and its type.
 */
public abstract class HitResult {
}
