// Stand-in for the game's server, written for this project. The class keeps its name in both namings,
// so this one class carries the Mojang members and their intermediary twins side by side, each naming
// on its own levels and players. The constructor creates minecraft:overworld, minecraft:the_nether
// and minecraft:the_end in both namings; players join through the stand-in-only addPlayer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final class_3324 playerListIntermediary = new class_3324();
    private final Map<class_5321<class_1937>, class_3218> levelsIntermediary = new LinkedHashMap<>();

    /** Stand-in only: a server with the three vanilla levels and no players. */
    public MinecraftServer() {
        for (String path : new String[] {"overworld", "the_nether", "the_end"}) {
            addLevel(new ServerLevel(this, ResourceLocation.withDefaultNamespace(path)));
            addLevel(new class_3218(this, class_2960.method_60656(path)));
        }
    }

    // ----- Mojang names -----

    /** Stand-in only: adds (or replaces) the level with that level's dimension. */
    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    /** Stand-in only: the player joins the server. */
    public void addPlayer(ServerPlayer player) {
        playerList.addPlayer(player);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** The level with this dimension, or null. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return new ArrayList<>(levels.values());
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    // ----- intermediary names -----

    /** Stand-in only: adds (or replaces) the level with that level's dimension. */
    public void addLevel(class_3218 level) {
        levelsIntermediary.put(level.method_27983(), level);
    }

    /** Stand-in only: the player joins the server. */
    public void addPlayer(class_3222 player) {
        playerListIntermediary.addPlayer(player);
    }

    /** getPlayerList */
    public class_3324 method_3760() {
        return playerListIntermediary;
    }

    /** getLevel: the level with this dimension, or null. */
    public class_3218 method_3847(class_5321<class_1937> dimension) {
        return levelsIntermediary.get(dimension);
    }

    /** getAllLevels */
    public Iterable<class_3218> method_3738() {
        return new ArrayList<>(levelsIntermediary.values());
    }

    /** overworld */
    public class_3218 method_30002() {
        return levelsIntermediary.get(class_1937.field_25179);
    }
}
