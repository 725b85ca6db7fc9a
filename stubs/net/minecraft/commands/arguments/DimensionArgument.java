// Stand-in for the game's dimension argument (Mojang names), written for this project: a dimension id,
// resolved to the server's level of that id in the getter.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class DimensionArgument implements ArgumentType<ResourceLocation> {
    /**
     * The game words this error through a translation key; here it is fixed English text.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE =
            new DynamicCommandExceptionType(id -> Component.literal("Unknown dimension: " + id));

    public static DimensionArgument dimension() {
        return new DimensionArgument();
    }

    public static ServerLevel getDimension(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        MinecraftServer server = context.getSource().getServer();
        // With no server, as on the client, this stub reports the unknown-dimension error, while
        // the game's getter asks the source's server for the level without a null check.
        ServerLevel level = server != null ? server.getLevel(ResourceKey.create(Registries.DIMENSION, id)) : null;
        if (level == null) throw ERROR_INVALID_VALUE.create(id);
        return level;
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }

    /** The source's level ids; a minecraft: id also matches by its path alone. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof SharedSuggestionProvider provider)) return Suggestions.empty();
        String typed = builder.getRemainingLowerCase();
        for (ResourceKey<Level> key : provider.levels()) {
            ResourceLocation id = key.location();
            boolean byPath = id.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) && id.getPath().startsWith(typed);
            if (id.toString().startsWith(typed) || byPath) builder.suggest(id.toString());
        }
        return builder.buildFuture();
    }
}
