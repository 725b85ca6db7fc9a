// Stand-in for the game's chat box (intermediary name; Mojang: ChatComponent), written for this
// project: it keeps the messages added to it, oldest first. Stand-in-only: getMessages.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ChatComponent */
public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    /** addMessage */
    public void method_1812(class_2561 message) {
        messages.add(message);
    }

    /** Stand-in only: every message added so far, oldest first. */
    public List<class_2561> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
