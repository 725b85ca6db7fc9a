// Stand-in for the game's client (intermediary name; Mojang: Minecraft), written for this project:
// the open screen, the font, the clipboard, the chat and the player (null until one joins a world).
// The window is fixed at 854x480 with a GUI scale of 2, so screens are 427x240 GUI pixels.
package net.minecraft;

/** Minecraft */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private static final int GUI_WIDTH = 854 / 2;
    private static final int GUI_HEIGHT = 480 / 2;

    /** screen */
    public class_437 field_1755;
    /** font */
    public final class_327 field_1772 = new class_327();
    /** keyboardHandler */
    public final class_309 field_1774 = new class_309();
    /** gui */
    public final class_329 field_1705 = new class_329();
    /** player */
    public class_746 field_1724;

    private class_310() {
    }

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen: closes the open screen (removed) and opens the given one, sized to the window; null closes it only. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
