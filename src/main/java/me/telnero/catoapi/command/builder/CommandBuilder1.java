package me.telnero.catoapi.command.builder;

/**
 * Typed stage of a command builder after one argument has been declared; A1 is the Java type of
 * that argument. It is a copy of the builder it came from, so further arguments, settings and
 * register() work on this stage.
 */
public class CommandBuilder1<A1> extends CommandBuilder {

    public CommandBuilder1(CommandBuilder parent) {
        super(parent);
    }

    public CommandBuilder1<A1> executes(CommandExecutor.Executor1<A1> executor) {
        setExecutor(executor);
        return this;
    }
}
