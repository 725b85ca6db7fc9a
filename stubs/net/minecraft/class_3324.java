// Stand-in for the game's list of online players (intermediary names; Mojang PlayerList), written for
// this project.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** Stand-in only: an empty list (MinecraftServer makes its own). */
    public class_3324() {
    }

    /** Stand-in only: the player joins (MinecraftServer.addPlayer calls this). */
    public void addPlayer(class_3222 player) {
        if (!players.contains(player)) players.add(player);
    }

    /** getPlayers */
    public List<class_3222> method_14571() {
        return Collections.unmodifiableList(players);
    }

    /** getPlayerByName: the online player with this name, ignoring case, or null. */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5820().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
