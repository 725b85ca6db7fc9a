// Stand-in for the game's keyboard handler (intermediary name; Mojang: KeyboardHandler), written for
// this project: the clipboard, kept in memory, and which keys are held down (set by the caller, as
// the window would). Stand-in-only: setKeyDown, isKeyDown.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** KeyboardHandler */
public class class_309 {
    private String clipboard = "";
    private final Set<Integer> keysDown = new HashSet<>();

    /** getClipboard */
    public String method_1460() {
        return clipboard;
    }

    /** setClipboard */
    public void method_1455(String text) {
        clipboard = text != null ? text : "";
    }

    /** Stand-in only: presses (true) or releases a key by its GLFW code; class_437.method_25442 and the like read it. */
    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key); else keysDown.remove(key);
    }

    /** Stand-in only: whether the key with this GLFW code is held. */
    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }
}
