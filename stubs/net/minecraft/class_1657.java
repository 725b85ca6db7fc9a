// Stand-in for the game's player (intermediary names; Mojang Player), written for this project: an
// entity whose UUID is the offline-mode one derived from its name, as on a server without
// authentication.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1297 {
    /** Stand-in only: level may be null (the client's player). */
    protected class_1657(class_3218 level, String name) {
        // This is always the offline UUID, whereas the game takes the UUID from the player's
        // profile.
        super(level, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }
}
