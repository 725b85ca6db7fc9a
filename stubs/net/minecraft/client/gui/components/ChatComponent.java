// Stand-in for the game's chat box (Mojang names), written for this project: it keeps the messages
// added to it, oldest first, so that they can be read back.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        // Kept without limit here; the game's chat keeps 100.
        messages.add(message);
    }

    /** Stand-in only: every message added so far, oldest first. */
    public List<Component> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
