// Stand-in for the game's entity argument (intermediary names; Mojang EntityArgument), written for
// this project: parses a class_2300 (player name, UUID, @s, @p, @a, @e) and resolves it against the
// source in the getters.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_2186 implements ArgumentType<class_2300> {
    private static final SimpleCommandExceptionType NO_ENTITIES_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No entity was found"));
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));

    private final boolean single;
    private final boolean playersOnly;

    private class_2186(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    /** entity */
    public static class_2186 method_9309() {
        return new class_2186(true, false);
    }

    /** entities */
    public static class_2186 method_9306() {
        return new class_2186(false, false);
    }

    /** player */
    public static class_2186 method_9305() {
        return new class_2186(true, true);
    }

    /** players */
    public static class_2186 method_9308() {
        return new class_2186(false, true);
    }

    /** getEntity */
    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9809(context.getSource());
    }

    /** getEntities: at least one entity, else "No entity was found". */
    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Collection<? extends class_1297> entities = context.getArgument(name, class_2300.class).method_9816(context.getSource());
        if (entities.isEmpty()) throw NO_ENTITIES_FOUND.create();
        return entities;
    }

    /** getPlayer */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }

    /** getPlayers: at least one player, else "No player was found". */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = context.getArgument(name, class_2300.class).method_9813(context.getSource());
        if (players.isEmpty()) throw NO_PLAYERS_FOUND.create();
        return players;
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        return class_2300.parse(reader, single, playersOnly);
    }

    /** Online player names, and the selectors for a source that may use them (level 2). */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof class_2172 provider)) return Suggestions.empty();
        List<String> candidates = new ArrayList<>();
        if (provider instanceof class_2168 source && source.method_9259(2)) {
            // The game also offers @r; this stub knows only these four selector types.
            candidates.addAll(List.of("@a", "@e", "@p", "@s"));
        }
        candidates.addAll(provider.method_9262());
        return class_2172.method_9265(candidates, builder);
    }
}
