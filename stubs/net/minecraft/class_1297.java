// Stand-in for the game's entity (intermediary names; Mojang Entity), written for this project: a
// name, a UUID, a level and a position (the origin until setPos).
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final class_3218 level;
    private final String name;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;

    /** Stand-in only: an entity with a random UUID; level may be null on the client. */
    public class_1297(class_3218 level, String name) {
        this(level, name, UUID.randomUUID());
    }

    /** Stand-in only. */
    protected class_1297(class_3218 level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getScoreboardName */
    public String method_5820() {
        return name;
    }

    /** getUUID */
    public UUID method_5667() {
        return uuid;
    }

    /** level */
    public class_3218 method_37908() {
        return level;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return level != null ? level.method_8503() : null;
    }

    /** position */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** blockPosition */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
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
