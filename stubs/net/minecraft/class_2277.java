// Stand-in for the game's position argument (intermediary names; Mojang Vec3Argument), written for
// this project: three doubles, each absolute or ~-relative; an absolute x or z without a decimal point
// is centred on its block.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_2277 implements ArgumentType<class_2267> {
    /** vec3 */
    public static class_2277 method_9737() {
        return new class_2277();
    }

    /** getVec3 */
    public static class_243 method_9736(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2267.class).method_9708(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return class_2267.parseDouble(reader, true);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return class_2172.method_9265(List.of("~", "~ ~", "~ ~ ~"), builder);
    }
}
