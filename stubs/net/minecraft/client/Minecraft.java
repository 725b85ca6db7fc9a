// Stand-in for the game's client (Mojang names), written for this project: the open screen, the
// font, the clipboard, the chat and the player (null until one joins a world). The window is fixed
// at 854x480 with a GUI scale of 2, so screens are 427x240 GUI pixels.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int GUI_WIDTH = 854 / 2;
    private static final int GUI_HEIGHT = 480 / 2;

    public Screen screen;
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final Gui gui = new Gui();
    public LocalPlayer player;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Closes the open screen (removed()) and opens the given one, sized to the window; null closes it only. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        // Null always leaves no screen here; the game opens its title screen instead when no world
        // is loaded.
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Hands work from any thread to the game thread, which runs it at its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Stand-in only: the game thread's tick, run by the launcher, runs the work handed over. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
