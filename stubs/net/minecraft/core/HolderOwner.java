// Stand-in for the host (Minecraft): what holders and holder sets belong to.
package net.minecraft.core;

public interface HolderOwner<T> {
}
