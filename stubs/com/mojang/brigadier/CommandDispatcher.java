// Stand-in for the host (Brigadier): the commands a server dispatches, by their first word.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    /** Runs the command named by the input's first word; an unknown command throws. */
    public int execute(String input, S source) {
        Command<S> command = commands.get(input.split(" ", 2)[0]);
        if (command == null) {
            // Brigadier throws CommandSyntaxException for unknown input; this stub throws
            // IllegalArgumentException and matches only the first word.
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return command.run(new CommandContext<>(source, input));
    }
}
