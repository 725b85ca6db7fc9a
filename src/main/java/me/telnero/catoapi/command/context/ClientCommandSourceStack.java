package me.telnero.catoapi.command.context;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

/**
 * The source a client command executor gets: wraps the client dispatcher's source and answers
 * the player in the client's chat.
 */
public class ClientCommandSourceStack {
    private final FabricClientCommandSource source;

    public ClientCommandSourceStack(Object source) {
        // Throws ClassCastException at construction if the object is not a
        // FabricClientCommandSource.
        this.source = (FabricClientCommandSource) source;
    }

    public void sendFeedback(class_2561 message) {
        source.sendFeedback(message);
    }

    public void sendError(class_2561 message) {
        source.sendError(message);
    }
}
