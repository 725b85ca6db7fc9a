// Stand-in for the game's entity (intermediary names; Mojang Entity), written for this project: a
// name, a UUID, a level and a position (the origin).
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_3218 level;
    private final String name;
    private final UUID uuid;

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

    /** position */
    public class_243 method_19538() {
        // This is always the origin, unlike the game's entities.
        return new class_243(0, 0, 0);
    }
}
