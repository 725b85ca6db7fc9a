// Stand-in for the game's entity selector (Mojang names), written for this project: a player name,
// a UUID, or one of the selectors @s (the source's entity), @p (the nearest player), @a (all
// players), @e (all entities). Selector options ([...]) are not supported. As in the game, using a
// selector needs permission level 2.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = new SimpleCommandExceptionType(
            Component.literal("Only one entity is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_PLAYER = new SimpleCommandExceptionType(
            Component.literal("Only one player is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType ERROR_ONLY_PLAYERS_ALLOWED = new SimpleCommandExceptionType(
            Component.literal("Only players may be affected by this command, but the provided selector includes entities"));
    private static final SimpleCommandExceptionType NO_ENTITIES_FOUND =
            new SimpleCommandExceptionType(Component.literal("No entity was found"));
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(Component.literal("No player was found"));
    private static final SimpleCommandExceptionType ERROR_SELECTORS_NOT_ALLOWED =
            new SimpleCommandExceptionType(Component.literal("Selector not allowed"));
    private static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID =
            new SimpleCommandExceptionType(Component.literal("Invalid name or UUID"));
    private static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE =
            new SimpleCommandExceptionType(Component.literal("Missing selector type"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE =
            new DynamicCommandExceptionType(type -> Component.literal("Unknown selector type '" + type + "'"));
    private static final SimpleCommandExceptionType ERROR_OPTIONS =
            new SimpleCommandExceptionType(Component.literal("Selector options are not supported here"));

    private enum Kind { NAME, UUID, SELF, NEAREST_PLAYER, ALL_PLAYERS, ALL_ENTITIES }

    private final Kind kind;
    private final String name;
    private final UUID uuid;

    private EntitySelector(Kind kind, String name, UUID uuid) {
        this.kind = kind;
        this.name = name;
        this.uuid = uuid;
    }

    /**
     * Stand-in only: reads a selector, name or UUID. A single-target argument refuses @a and @e, a
     * players-only argument refuses @e and UUIDs, each with the game's syntax error.
     */
    public static EntitySelector parse(StringReader reader, boolean single, boolean playersOnly) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = reader.canRead() && reader.peek() == '@' ? readSelector(reader) : readNameOrUuid(reader);
        boolean many = selector.kind == Kind.ALL_PLAYERS || selector.kind == Kind.ALL_ENTITIES;
        boolean includesEntities = selector.kind == Kind.ALL_ENTITIES || selector.kind == Kind.UUID || selector.kind == Kind.SELF;
        if (many && single) {
            reader.setCursor(start);
            throw (playersOnly ? ERROR_NOT_SINGLE_PLAYER : ERROR_NOT_SINGLE_ENTITY).createWithContext(reader);
        }
        if (includesEntities && playersOnly && selector.kind != Kind.SELF) {
            reader.setCursor(start);
            throw ERROR_ONLY_PLAYERS_ALLOWED.createWithContext(reader);
        }
        return selector;
    }

    private static EntitySelector readSelector(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        reader.skip();
        if (!reader.canRead()) throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
        char type = reader.read();
        // @r is an unknown selector type in this stub, unlike the game, which accepts it and picks
        // a random player.
        Kind kind = switch (type) {
            case 's' -> Kind.SELF;
            case 'p' -> Kind.NEAREST_PLAYER;
            case 'a' -> Kind.ALL_PLAYERS;
            case 'e' -> Kind.ALL_ENTITIES;
            default -> null;
        };
        if (kind == null) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + type);
        }
        if (reader.canRead() && reader.peek() == '[') throw ERROR_OPTIONS.createWithContext(reader);
        return new EntitySelector(kind, null, null);
    }

    private static EntitySelector readNameOrUuid(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readString();
        // Here any text that UUID.fromString accepts is taken as a UUID, even one of 16 chars or
        // fewer such as 1-1-1-1-1. The game instead reads any text of 1 to 16 chars as a player
        // name and tries a UUID only for longer text.
        try {
            return new EntitySelector(Kind.UUID, null, UUID.fromString(text));
        } catch (IllegalArgumentException e) {
            if (text.isEmpty() || text.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            return new EntitySelector(Kind.NAME, text, null);
        }
    }

    private void checkPermissions(CommandSourceStack source) throws CommandSyntaxException {
        boolean usesSelector = kind != Kind.NAME && kind != Kind.UUID;
        if (usesSelector && !source.hasPermission(2)) throw ERROR_SELECTORS_NOT_ALLOWED.create();
    }

    /** The selected entities (possibly none). */
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        MinecraftServer server = source.getServer();
        List<Entity> result = new ArrayList<>();
        switch (kind) {
            case NAME -> {
                ServerPlayer player = server != null ? server.getPlayerList().getPlayerByName(name) : null;
                if (player != null) result.add(player);
            }
            case UUID -> {
                for (Entity entity : allEntities(server)) {
                    if (entity.getUUID().equals(uuid)) result.add(entity);
                }
            }
            case SELF -> {
                if (source.getEntity() != null) result.add(source.getEntity());
            }
            case NEAREST_PLAYER -> {
                Vec3 from = source.getPosition();
                ServerPlayer nearest = null;
                double best = Double.MAX_VALUE;
                for (ServerPlayer player : server != null ? server.getPlayerList().getPlayers() : List.<ServerPlayer>of()) {
                    Vec3 at = player.position();
                    double d = (at.x - from.x) * (at.x - from.x) + (at.y - from.y) * (at.y - from.y) + (at.z - from.z) * (at.z - from.z);
                    if (d < best) {
                        best = d;
                        nearest = player;
                    }
                }
                if (nearest != null) result.add(nearest);
            }
            case ALL_PLAYERS -> {
                if (server != null) result.addAll(server.getPlayerList().getPlayers());
            }
            case ALL_ENTITIES -> result.addAll(allEntities(server));
        }
        return result;
    }

    private static List<Entity> allEntities(MinecraftServer server) {
        List<Entity> all = new ArrayList<>();
        if (server == null) return all;
        for (ServerLevel level : server.getAllLevels()) {
            for (Entity entity : level.getAllEntities()) all.add(entity);
        }
        return all;
    }

    /** The selected players (possibly none); entities that are not players are left out. */
    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : findEntities(source)) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> entities = findEntities(source);
        if (entities.isEmpty()) throw NO_ENTITIES_FOUND.create();
        if (entities.size() > 1) throw ERROR_NOT_SINGLE_ENTITY.create();
        return entities.get(0);
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw NO_PLAYERS_FOUND.create();
        return players.get(0);
    }
}
