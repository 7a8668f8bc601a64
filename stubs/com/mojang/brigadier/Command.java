// Stand-in for the host (Brigadier): what a command does when run.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * Declares no CommandSyntaxException, unlike Brigadier, whose run may throw it.
     */
    int run(CommandContext<S> context);
}
