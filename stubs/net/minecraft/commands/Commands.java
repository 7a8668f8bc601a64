// Stand-in for the host (Minecraft): the server's commands.
package net.minecraft.commands;

public class Commands {
    /** Which kind of server the commands are registered for. */
    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
