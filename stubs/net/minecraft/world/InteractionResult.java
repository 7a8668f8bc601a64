// Stand-in for the host (Minecraft): the result of an interaction.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, FAIL, PASS }
