// Stand-in for the game's command source (Mojang names), written for this project: who runs a command
// (an entity, or null for the console), where its feedback goes, on which server, with which
// permission level. On the client the server is null: server-side answers are then empty or null.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final int FAILURE_COLOR = 0xFF5555;

    private final CommandSource output;
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    /** Stand-in only: entity null means the console. */
    public CommandSourceStack(CommandSource output, Entity entity, MinecraftServer server, int permissionLevel) {
        this.output = output;
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** The entity's level, else the server's overworld (null on the client without either). */
    public ServerLevel getLevel() {
        if (entity != null && entity.level() != null) return entity.level();
        return server != null ? server.overworld() : null;
    }

    /** The entity's position, else the origin. */
    public Vec3 getPosition() {
        return entity != null ? entity.position() : new Vec3(0, 0, 0);
    }

    /** The entity's name, else "Server". */
    public String getTextName() {
        return entity != null ? entity.getName().getString() : "Server";
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored here. In the game, true also informs operators and the server
        // log.
        if (output.acceptsSuccess()) output.sendSystemMessage(message.get());
    }

    /** Sends a red copy of the message. */
    public void sendFailure(Component message) {
        if (output.acceptsFailure()) {
            output.sendSystemMessage(message.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(FAILURE_COLOR))));
        }
    }

    @Override
    public Collection<String> getOnlinePlayerNames() {
        List<String> names = new ArrayList<>();
        if (server == null) return names;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) names.add(player.getScoreboardName());
        return names;
    }

    @Override
    public Set<ResourceKey<Level>> levels() {
        Set<ResourceKey<Level>> keys = new LinkedHashSet<>();
        if (server == null) return keys;
        for (ServerLevel level : server.getAllLevels()) keys.add(level.dimension());
        return keys;
    }
}
