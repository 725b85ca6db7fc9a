package me.telnero.catoapi.command.builder;

/**
 * Typed stage of a client command builder after one argument has been declared; A1 is the Java
 * type of that argument. All state lives in the root builder.
 */
public class ClientCommandBuilder1_neoforge<A1> {
    private final ClientCommandBuilder_neoforge root;

    public ClientCommandBuilder1_neoforge(ClientCommandBuilder_neoforge root) {
        this.root = root;
    }

    public ClientCommandBuilder1_neoforge<A1> executes(ClientCommandExecutor_neoforge.Executor1_neoforge<A1> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }
}
