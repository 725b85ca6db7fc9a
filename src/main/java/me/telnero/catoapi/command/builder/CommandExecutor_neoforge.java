/*
 * Functional interfaces for typed command executors. The number in each ExecutorN_neoforge name is
 * how many argument values follow the command source, from zero up to seven.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

/**
 * Typed executors for CommandBuilder_neoforge and its typed stages: the command source first,
 * then the values of the arguments in the order they were declared.
 */
public final class CommandExecutor_neoforge {
    /**
     * Private, so the class only holds the interfaces.
     */
    private CommandExecutor_neoforge() {
    }

    @FunctionalInterface
    public interface Executor0_neoforge {
        /**
         * Declaring CommandSyntaxException lets an executor body call Brigadier methods that throw
         * it without wrapping them.
         */
        void execute(CommandSourceStack source) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor1_neoforge<A1> {
        /**
         * A1 is the type declared for the first argument.
         */
        void execute(CommandSourceStack source, A1 a1) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor2_neoforge<A1, A2> {
        void execute(CommandSourceStack source, A1 a1, A2 a2) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor3_neoforge<A1, A2, A3> {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor4_neoforge<A1, A2, A3, A4> {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor5_neoforge<A1, A2, A3, A4, A5> {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor6_neoforge<A1, A2, A3, A4, A5, A6> {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor7_neoforge<A1, A2, A3, A4, A5, A6, A7> {
        /**
         * Largest arity: values arrive in declaration order, a1 first and a7 last.
         */
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6, A7 a7) throws CommandSyntaxException;
    }
}
