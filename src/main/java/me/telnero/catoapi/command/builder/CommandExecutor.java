package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;

/**
 * Typed executors for CommandBuilder: the command source first, then the values of the
 * arguments in the order they were declared.
 */
public final class CommandExecutor {
    /**
     * Only holds the executor interfaces; never instantiated.
     */
    private CommandExecutor() {
    }

    @FunctionalInterface
    public interface Executor0 {
        /**
         * For commands with no arguments: only the source is passed.
         */
        void execute(class_2168 source) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor1<A1> {
        void execute(class_2168 source, A1 a1) throws CommandSyntaxException;
    }

    @FunctionalInterface
    public interface Executor2<A1, A2> {
        /**
         * a1 and a2 follow the declaration order of the two arguments.
         */
        void execute(class_2168 source, A1 a1, A2 a2) throws CommandSyntaxException;
    }
}
