package me.telnero.catoapi.command.builder;

/**
 * Typed stage of a client command builder after one argument has been declared; A1 is the Java
 * type of that argument. It is a copy of the builder it came from, so further arguments and
 * register() work on this stage.
 */
public class ClientCommandBuilder1_neoforge<A1> extends ClientCommandBuilder_neoforge {

    public ClientCommandBuilder1_neoforge(ClientCommandBuilder_neoforge parent) {
        super(parent);
    }

    public ClientCommandBuilder1_neoforge<A1> executes(ClientCommandExecutor_neoforge.Executor1_neoforge<A1> executor) {
        setExecutor(executor);
        return this;
    }
}
