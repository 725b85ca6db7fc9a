// Stand-in for the game's server level (intermediary names; Mojang ServerLevel), written for this
// project. Its players are the server's players whose level is this one; other entities join through
// addFreshEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();

    /** Stand-in only: a level of the server with the given dimension id (add it with server.addLevel). */
    public class_3218(MinecraftServer server, class_2960 id) {
        super(class_5321.method_29179(class_7924.field_41223, id));
        this.server = server;
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return server;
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

    /** addFreshEntity: adds a non-player entity to this level. */
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** getAllEntities: the players in this level, then the other entities added to it. */
    public Iterable<class_1297> method_27909() {
        List<class_1297> result = new ArrayList<>(method_18456());
        result.addAll(entities);
        return result;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + method_27983().method_29177() + "]";
    }
}
