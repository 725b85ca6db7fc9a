package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.context.ClientCommandSourceStack_neoforge;

/**
 * Typed executors for ClientCommandBuilder_neoforge: the client source first, then the values of
 * the arguments in the order they were declared.
 */
public final class ClientCommandExecutor_neoforge {
    /**
     * Only holds the executor interfaces; never instantiated.
     */
    private ClientCommandExecutor_neoforge() {
    }

    @FunctionalInterface
    public interface Executor0_neoforge {
        void execute(ClientCommandSourceStack_neoforge source) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor1_neoforge<A1> {
        /**
         * The value arrives already in type A1; throwing CommandSyntaxException reports a command
         * error to the player.
         */
        void execute(ClientCommandSourceStack_neoforge source, A1 a1) throws CommandSyntaxException;
    }
}
