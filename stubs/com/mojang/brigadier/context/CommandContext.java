// Stand-in for the host (Brigadier): the source and input of a running command.
package com.mojang.brigadier.context;

/**
 * Holds only source and input, unlike Brigadier, which also holds parsed arguments.
 */
public record CommandContext<S>(S getSource, String getInput) {
}
