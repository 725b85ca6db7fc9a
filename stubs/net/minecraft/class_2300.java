// Stand-in for the game's entity selector (intermediary names; Mojang EntitySelector), written for
// this project: a player name, a UUID, or one of the selectors @s (the source's entity), @p (the
// nearest player), @a (all players), @e (all entities). Selector options ([...]) are not supported. As
// in the game, using a selector needs permission level 2.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Resolves a selector in two stages. First, parse reads a name, a UUID or an @ selector and checks
 * it against the argument's single and players-only flags, resetting the cursor to the start on
 * error. Later, each finder first checks that the source has permission level 2 when a selector
 * (not a name or UUID) is used, then resolves targets through method_9816. Player lists filter
 * that result, and the single-target finders require exactly one match.
 */
public class class_2300 {
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = new SimpleCommandExceptionType(
            class_2561.method_43470("Only one entity is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_PLAYER = new SimpleCommandExceptionType(
            class_2561.method_43470("Only one player is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType ERROR_ONLY_PLAYERS_ALLOWED = new SimpleCommandExceptionType(
            class_2561.method_43470("Only players may be affected by this command, but the provided selector includes entities"));
    private static final SimpleCommandExceptionType NO_ENTITIES_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No entity was found"));
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));
    private static final SimpleCommandExceptionType ERROR_SELECTORS_NOT_ALLOWED =
            new SimpleCommandExceptionType(class_2561.method_43470("Selector not allowed"));
    private static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID =
            new SimpleCommandExceptionType(class_2561.method_43470("Invalid name or UUID"));
    private static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE =
            new SimpleCommandExceptionType(class_2561.method_43470("Missing selector type"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE =
            new DynamicCommandExceptionType(type -> class_2561.method_43470("Unknown selector type '" + type + "'"));
    private static final SimpleCommandExceptionType ERROR_OPTIONS =
            new SimpleCommandExceptionType(class_2561.method_43470("Selector options are not supported here"));

    private enum Kind { NAME, UUID, SELF, NEAREST_PLAYER, ALL_PLAYERS, ALL_ENTITIES }

    private final Kind kind;
    private final String name;
    private final UUID uuid;

    private class_2300(Kind kind, String name, UUID uuid) {
        this.kind = kind;
        this.name = name;
        this.uuid = uuid;
    }

    /**
     * Stand-in only: reads a selector, name or UUID. A single-target argument refuses @a and @e, a
     * players-only argument refuses @e and UUIDs, each with the game's syntax error.
     */
    public static class_2300 parse(StringReader reader, boolean single, boolean playersOnly) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2300 selector = reader.canRead() && reader.peek() == '@' ? readSelector(reader) : readNameOrUuid(reader);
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

    private static class_2300 readSelector(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        reader.skip();
        if (!reader.canRead()) throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
        char type = reader.read();
        // Only s, p, a and e are known here, so @r is reported as an unknown selector type in this
        // stub, unlike the game, where @r picks a random player.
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
        return new class_2300(kind, null, null);
    }

    private static class_2300 readNameOrUuid(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readString();
        try {
            return new class_2300(Kind.UUID, null, UUID.fromString(text));
        } catch (IllegalArgumentException e) {
            if (text.isEmpty() || text.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            return new class_2300(Kind.NAME, text, null);
        }
    }

    private void checkPermissions(class_2168 source) throws CommandSyntaxException {
        boolean usesSelector = kind != Kind.NAME && kind != Kind.UUID;
        if (usesSelector && !source.method_9259(2)) throw ERROR_SELECTORS_NOT_ALLOWED.create();
    }

    /** findEntities: the selected entities (possibly none). */
    public List<? extends class_1297> method_9816(class_2168 source) throws CommandSyntaxException {
        checkPermissions(source);
        MinecraftServer server = source.method_9211();
        List<class_1297> result = new ArrayList<>();
        switch (kind) {
            case NAME -> {
                class_3222 player = server != null ? server.method_3760().method_14566(name) : null;
                if (player != null) result.add(player);
            }
            case UUID -> {
                for (class_1297 entity : allEntities(server)) {
                    if (entity.method_5667().equals(uuid)) result.add(entity);
                }
            }
            case SELF -> {
                if (source.method_9228() != null) result.add(source.method_9228());
            }
            case NEAREST_PLAYER -> {
                class_243 from = source.method_9222();
                class_3222 nearest = null;
                double best = Double.MAX_VALUE;
                for (class_3222 player : server != null ? server.method_3760().method_14571() : List.<class_3222>of()) {
                    class_243 at = player.method_19538();
                    double d = (at.field_1352 - from.field_1352) * (at.field_1352 - from.field_1352) + (at.field_1351 - from.field_1351) * (at.field_1351 - from.field_1351) + (at.field_1350 - from.field_1350) * (at.field_1350 - from.field_1350);
                    if (d < best) {
                        best = d;
                        nearest = player;
                    }
                }
                if (nearest != null) result.add(nearest);
            }
            case ALL_PLAYERS -> {
                if (server != null) result.addAll(server.method_3760().method_14571());
            }
            // This stub adds every entity of every level with no alive check, unlike the game,
            // where a plain @e selects only entities that are alive.
            case ALL_ENTITIES -> result.addAll(allEntities(server));
        }
        return result;
    }

    private static List<class_1297> allEntities(MinecraftServer server) {
        List<class_1297> all = new ArrayList<>();
        if (server == null) return all;
        for (class_3218 level : server.method_3738()) {
            for (class_1297 entity : level.method_27909()) all.add(entity);
        }
        return all;
    }

    /** findPlayers: the selected players (possibly none); entities that are not players are left out. */
    public List<class_3222> method_9813(class_2168 source) throws CommandSyntaxException {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : method_9816(source)) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    /** findSingleEntity */
    public class_1297 method_9809(class_2168 source) throws CommandSyntaxException {
        List<? extends class_1297> entities = method_9816(source);
        if (entities.isEmpty()) throw NO_ENTITIES_FOUND.create();
        if (entities.size() > 1) throw ERROR_NOT_SINGLE_ENTITY.create();
        return entities.get(0);
    }

    /** findSinglePlayer */
    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {
        List<class_3222> players = method_9813(source);
        if (players.size() != 1) throw NO_PLAYERS_FOUND.create();
        return players.get(0);
    }
}
