/*
 * Hands command-registering listeners the dispatcher, build context and command selection passed
 * in by the poster; the event only stores them. Listeners add command trees to the dispatcher, use
 * the build context where arguments need registry lookups, and can read the selection to register
 * some commands only in certain environments.
 */
package com.mitavex.neoshim.neoforge.event;

import com.mitavex.neoshim.bus.api.Event;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * Homólogo a {@code net.neoforged.neoforge.event.RegisterCommandsEvent}.
 */
public class RegisterCommandsEvent extends Event {
    private final CommandDispatcher<CommandSourceStack> dispatcher;
    private final CommandBuildContext buildContext;
    /**
     * Which environment the commands are being built for, as chosen by the poster; the event does
     * no filtering by it.
     */
    private final Commands.CommandSelection commandSelection;

    public RegisterCommandsEvent(final CommandDispatcher<CommandSourceStack> dispatcher,
                                 final CommandBuildContext buildContext,
                                 final Commands.CommandSelection commandSelection) {
        this.dispatcher = dispatcher;
        this.buildContext = buildContext;
        this.commandSelection = commandSelection;
    }

    /**
     * The server's own dispatcher, so commands registered on it are live at once.
     */
    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public CommandBuildContext getBuildContext() {
        return buildContext;
    }

    public Commands.CommandSelection getCommandSelection() {
        return commandSelection;
    }
}
