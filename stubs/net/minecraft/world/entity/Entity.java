// Stand-in for the game's entity (Mojang names), written for this project: a name, a UUID, a level
// and a position (the origin).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final ServerLevel level;
    private final String name;
    private final UUID uuid;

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

    public Vec3 position() {
        return new Vec3(0, 0, 0);
    }
}
