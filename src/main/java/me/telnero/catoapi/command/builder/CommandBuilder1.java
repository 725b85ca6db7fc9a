package me.telnero.catoapi.command.builder;

/**
 * Typed stage of a command builder after one argument has been declared; A1 is the Java type of
 * that argument. All state lives in the root builder.
 */
public class CommandBuilder1<A1> {
    private final CommandBuilder root;

    public CommandBuilder1(CommandBuilder root) {
        this.root = root;
    }

    public CommandBuilder1<A1> executes(CommandExecutor.Executor1<A1> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }
}
