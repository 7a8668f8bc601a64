// Stand-in for the host (Minecraft): a hit on a block.
package net.minecraft.world.phys;

/**
 * Carries no position, face or block here, unlike Minecraft.
 */
public class BlockHitResult extends HitResult {
}
