// Stand-in for the game's keyboard handler (Mojang names), written for this project: the clipboard,
// kept in memory, and which keys are held down (set by the caller, as the window would).
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

public class KeyboardHandler {
    private String clipboard = "";
    private final Set<Integer> keysDown = new HashSet<>();

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text != null ? text : "";
    }

    /** Stand-in only: presses (true) or releases a key by its GLFW code; Screen.hasShiftDown and the like read it. */
    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key); else keysDown.remove(key);
    }

    /** Stand-in only: whether the key with this GLFW code is held. */
    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }
}
