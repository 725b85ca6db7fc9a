package me.telnero.catoapi.command.builder;

/**
 * Typed stage of a command builder after one argument has been declared; A1 is the Java type of
 * that argument. It is a copy of the builder it came from, so further arguments, settings and
 * register() work on this stage; an argument or an executor given on it also reaches the builder it
 * came from, so a subcommand stored by subCommand(...) gets every argument and runs the executor.
 */
public class CommandBuilder1<A1> extends CommandBuilder {

    private final CommandBuilder parent;

    public CommandBuilder1(CommandBuilder parent) {
        // Starts as a copy of the parent, so arguments declared before this stage are already
        // present.
        super(parent);
        this.parent = parent;
    }

    public CommandBuilder1<A1> executes(CommandExecutor.Executor1<A1> executor) {
        setExecutor(executor);
        return this;
    }

    @Override
    public void addArg(ArgConfig config) {
        super.addArg(config);
        // Mirrored into the parent so a builder kept by subCommand still gets this argument.
        parent.addArg(config);
    }

    @Override
    public void setExecutor(Object executor) {
        super.setExecutor(executor);
        // Mirrored so the parent runs the same executor.
        parent.setExecutor(executor);
    }
}
