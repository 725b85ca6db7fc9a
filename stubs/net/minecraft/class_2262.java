// Stand-in for the game's block position argument (intermediary names; Mojang BlockPosArgument),
// written for this project: three ints, each absolute or ~-relative to the source's position; every
// chunk counts as loaded.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_2262 implements ArgumentType<class_2267> {
    private static final SimpleCommandExceptionType ERROR_OUT_OF_WORLD =
            new SimpleCommandExceptionType(class_2561.method_43470("That position is out of this world!"));

    /** blockPos */
    public static class_2262 method_9698() {
        return new class_2262();
    }

    /** getLoadedBlockPos: the position in the source's level; outside the level's bounds is an error. */
    public static class_2338 method_9696(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2338 pos = context.getArgument(name, class_2267.class).method_9704(context.getSource());
        class_3218 level = context.getSource().method_9225();
        // A null level skips the bounds check here, so any position passes; the game's source
        // always has a level.
        if (level != null && !level.method_24794(pos)) throw ERROR_OUT_OF_WORLD.create();
        return pos;
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return class_2267.parseInt(reader);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return class_2172.method_9265(List.of("~", "~ ~", "~ ~ ~"), builder);
    }
}
