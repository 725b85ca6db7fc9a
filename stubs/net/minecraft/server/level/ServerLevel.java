// Stand-in for the game's server level (Mojang names), written for this project. Its players are the
// server's players whose level is this one.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    /** Stand-in only: a level of the server with the given dimension id (add it with server.addLevel). */
    public ServerLevel(MinecraftServer server, ResourceLocation id) {
        super(ResourceKey.create(Registries.DIMENSION, id));
        this.server = server;
    }

    /** The server's players in this level. */
    public List<ServerPlayer> players() {
        List<ServerPlayer> result = new ArrayList<>();
        if (server == null) return result;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() == this) result.add(player);
        }
        return result;
    }

    /** The players in this level. */
    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(players());
    }
}
