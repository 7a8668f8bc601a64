// Stand-in for the host (Minecraft): a client-side entity drawn with a player model.
package net.minecraft.client.entity;

public interface ClientAvatarEntity {
}
