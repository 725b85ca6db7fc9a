// Stand-in for the game's command source (intermediary names; Mojang CommandSourceStack), written for
// this project: who runs a command (an entity, or null for the console), where its feedback goes, on
// which server, with which permission level. On the client the server is null: server-side answers are
// then empty or null.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final int FAILURE_COLOR = 0xFF5555;

    private final class_2165 output;
    private final class_1297 entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    /** Stand-in only: entity null means the console. */
    public class_2168(class_2165 output, class_1297 entity, MinecraftServer server, int permissionLevel) {
        this.output = output;
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getLevel: the entity's level, else the server's overworld (null on the client without either). */
    public class_3218 method_9225() {
        if (entity != null && entity.method_37908() != null) return entity.method_37908();
        return server != null ? server.method_30002() : null;
    }

    /** getPosition: the entity's position, else the origin. */
    public class_243 method_9222() {
        return entity != null ? entity.method_19538() : new class_243(0, 0, 0);
    }

    /** getTextName: the entity's name, else "Server". */
    public String method_9214() {
        return entity != null ? entity.method_5477().getString() : "Server";
    }

    /** sendSuccess */
    public void method_9226(Supplier<class_2561> message, boolean allowLogging) {
        // allowLogging is ignored here, whereas the game also relays such feedback to operators.
        if (output.method_9200()) output.method_43496(message.get());
    }

    /** sendFailure: sends a red copy of the message. */
    public void method_9213(class_2561 message) {
        if (output.method_9201()) {
            output.method_43496(message.method_27661().method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(FAILURE_COLOR))));
        }
    }

    /** getOnlinePlayerNames */
    @Override
    public Collection<String> method_9262() {
        List<String> names = new ArrayList<>();
        if (server == null) return names;
        for (class_3222 player : server.method_3760().method_14571()) names.add(player.method_5820());
        return names;
    }

    /** levels */
    @Override
    public Set<class_5321<class_1937>> method_29310() {
        Set<class_5321<class_1937>> keys = new LinkedHashSet<>();
        if (server == null) return keys;
        for (class_3218 level : server.method_3738()) keys.add(level.method_27983());
        return keys;
    }
}
