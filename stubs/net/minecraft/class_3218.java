// Stand-in for the game's server level (intermediary names; Mojang ServerLevel), written for this
// project. Its players are the server's players whose level is this one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    /** Stand-in only: a level of the server with the given dimension id (add it with server.addLevel). */
    public class_3218(MinecraftServer server, class_2960 id) {
        super(class_5321.method_29179(class_7924.field_41223, id));
        this.server = server;
    }

    /** players: the server's players in this level. */
    public List<class_3222> method_18456() {
        List<class_3222> result = new ArrayList<>();
        if (server == null) return result;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_37908() == this) result.add(player);
        }
        return result;
    }

    /** getAllEntities: the players in this level. */
    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(method_18456());
    }
}
