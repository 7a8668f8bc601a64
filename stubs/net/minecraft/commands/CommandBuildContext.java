// Stand-in for the host (Minecraft): the registries commands are built against.
package net.minecraft.commands;

public interface CommandBuildContext {
}
