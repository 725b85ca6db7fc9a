// Stand-in for the game's list of online players (Mojang names), written for this project.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Stand-in only: an empty list (MinecraftServer makes its own). */
    public PlayerList() {
    }

    /** Stand-in only: the player joins (MinecraftServer.addPlayer calls this). */
    public void addPlayer(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    /** The online player with this name, ignoring case, or null. */
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) {
            if (player.getScoreboardName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
