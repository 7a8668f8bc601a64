// Stand-in for the host (Minecraft): the client mouse handler, target of MouseScrollMixin.
package net.minecraft.client;

public class MouseHandler {
}
