// Stand-in for the host (Minecraft): who runs a command, and where.
package net.minecraft.commands;

public class CommandSourceStack {
}
