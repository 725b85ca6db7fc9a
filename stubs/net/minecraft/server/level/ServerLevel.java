// Stand-in for the game's server level (Mojang names), written for this project. Its players are the
// server's players whose level is this one; other entities join through addFreshEntity.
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
    private final List<Entity> entities = new ArrayList<>();

    /** Stand-in only: a level of the server with the given dimension id (add it with server.addLevel). */
    public ServerLevel(MinecraftServer server, ResourceLocation id) {
        super(ResourceKey.create(Registries.DIMENSION, id));
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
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

    /** Adds a non-player entity to this level. */
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** The players in this level, then the other entities added to it. */
    public Iterable<Entity> getAllEntities() {
        List<Entity> result = new ArrayList<>(players());
        result.addAll(entities);
        return result;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + dimension().location() + "]";
    }
}
