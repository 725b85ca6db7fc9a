package me.telnero.catoapi.command.builder;

/**
 * Typed stage reached by adding an eighth argument to CommandBuilder7_neoforge. Typed executors
 * stop at seven arguments, so this stage only holds the shared root.
 */
public class CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, A8> {

    /**
     * The only state of this stage; no executes method exists here.
     */
    private final CommandBuilder_neoforge root;

    public CommandBuilder8_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }
}
