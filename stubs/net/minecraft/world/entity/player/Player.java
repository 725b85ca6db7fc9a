// Stand-in for the game's player (Mojang names), written for this project: an entity whose UUID is
// the offline-mode one derived from its name, as on a server without authentication.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    /** Stand-in only: level may be null (the client's player). */
    protected Player(ServerLevel level, String name) {
        super(level, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }
}
