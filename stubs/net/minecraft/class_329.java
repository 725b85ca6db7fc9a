// Stand-in for the game's in-game overlay (intermediary name; Mojang: Gui), written for this
// project: only its chat.
package net.minecraft;

/** Gui */
public class class_329 {
    private final class_338 chat = new class_338();

    /** getChat */
    public class_338 method_1743() {
        return chat;
    }
}
