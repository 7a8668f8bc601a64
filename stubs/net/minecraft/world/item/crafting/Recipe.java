// Stand-in for the host (Minecraft): a recipe over input T.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
