// Stand-in for the game's dimension argument (intermediary names; Mojang DimensionArgument), written
// for this project: a dimension id, resolved to the server's level of that id in the getter.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.MinecraftServer;

/**
 * Reads a dimension argument as a bare id and resolves it to a level only in method_9289, which
 * throws the unknown-dimension error if no level has that id. No getExamples here, so this stub
 * gives Brigadier's empty example list, unlike the game's, which lists dimension ids.
 */
public class class_2181 implements ArgumentType<class_2960> {
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE =
            new DynamicCommandExceptionType(id -> class_2561.method_43470("Unknown dimension: " + id));

    /** dimension */
    public static class_2181 method_9288() {
        return new class_2181();
    }

    /** getDimension */
    public static class_3218 method_9289(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2960 id = context.getArgument(name, class_2960.class);
        MinecraftServer server = context.getSource().method_9211();
        class_3218 level = server != null ? server.method_3847(class_5321.method_29179(class_7924.field_41223, id)) : null;
        if (level == null) throw ERROR_INVALID_VALUE.create(id);
        return level;
    }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return class_2960.method_12835(reader);
    }

    /** The source's level ids; a minecraft: id also matches by its path alone. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof class_2172 provider)) return Suggestions.empty();
        String typed = builder.getRemainingLowerCase();
        for (class_5321<class_1937> key : provider.method_29310()) {
            class_2960 id = key.method_29177();
            boolean byPath = id.method_12836().equals(class_2960.DEFAULT_NAMESPACE) && id.method_12832().startsWith(typed);
            if (id.toString().startsWith(typed) || byPath) builder.suggest(id.toString());
        }
        return builder.buildFuture();
    }
}
