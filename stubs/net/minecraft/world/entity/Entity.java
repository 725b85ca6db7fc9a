// Stand-in for the game's entity (Mojang names), written for this project: a name, a UUID, a level
// and a position (the origin until setPos).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final ServerLevel level;
    private final String name;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;

    /** Stand-in only: an entity with a random UUID; level may be null on the client. */
    public Entity(ServerLevel level, String name) {
        this(level, name, UUID.randomUUID());
    }

    /** Stand-in only. */
    protected Entity(ServerLevel level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public String getScoreboardName() {
        return name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public ServerLevel level() {
        return level;
    }

    public MinecraftServer getServer() {
        return level != null ? level.getServer() : null;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Stand-in only: moves the entity. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + name + "', l='" + level + "', x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
