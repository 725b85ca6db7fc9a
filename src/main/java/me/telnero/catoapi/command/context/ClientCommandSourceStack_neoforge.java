package me.telnero.catoapi.command.context;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * The source a client command executor gets: wraps the client dispatcher's source and answers
 * the player in the client's chat.
 */
public class ClientCommandSourceStack_neoforge {
    private final CommandSourceStack source;

    public ClientCommandSourceStack_neoforge(Object source) {
        // Throws ClassCastException at construction if the object is not a CommandSourceStack.
        this.source = (CommandSourceStack) source;
    }

    public void sendFeedback(Component message) {
        // sendSuccess takes a supplier; false keeps the feedback from being broadcast to other
        // operators.
        source.sendSuccess(() -> message, false);
    }

    public void sendError(Component message) {
        source.sendFailure(message);
    }
}
