package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.context.ClientCommandSourceStack;

/**
 * Typed executors for ClientCommandBuilder: the client source first, then the values of
 * the arguments in the order they were declared.
 */
public final class ClientCommandExecutor {
    /**
     * Only holds the executor interfaces; never instantiated.
     */
    private ClientCommandExecutor() {
    }

    @FunctionalInterface
    public interface Executor0 {
        void execute(ClientCommandSourceStack source) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor1<A1> {
        /**
         * The value arrives already in type A1; throwing CommandSyntaxException reports a command
         * error.
         */
        void execute(ClientCommandSourceStack source, A1 a1) throws CommandSyntaxException;
    }
}
