// Stand-in for the game's client-side player (intermediary name; Mojang: LocalPlayer), written for
// this project: messages shown to it go to the client's chat, where they can be read back.
// Stand-in-only: the constructor.
package net.minecraft;

/** LocalPlayer */
public class class_746 extends class_1657 {
    /** Stand-in only: the player of this client, in no server level. */
    public class_746(String name) {
        super(null, name);
    }

    /** displayClientMessage: adds the message to the chat; an overlay message (the game's action bar) goes there as well. */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().field_1705.method_1743().method_1812(message);
    }
}
