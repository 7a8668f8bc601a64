// Stand-in for the host (Minecraft): which mouse button, with the modifier keys held.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
