package me.telnero.catoapi.command.builder;

/**
 * Typed stage of a client command builder after one argument has been declared; A1 is the Java
 * type of that argument. All state lives in the root builder.
 */
public class ClientCommandBuilder1<A1> {
    private final ClientCommandBuilder root;

    public ClientCommandBuilder1(ClientCommandBuilder root) {
        this.root = root;
    }

    public ClientCommandBuilder1<A1> executes(ClientCommandExecutor.Executor1<A1> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }
}
