// Stand-in for the game's item argument (Mojang names), written for this project: an item id. The
// stand-in has no item registry, so any well-formed id names an item; an invalid id is a syntax error
// ("Invalid ID"), and item components ([...] or {...}) are refused.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    private static final SimpleCommandExceptionType ERROR_COMPONENTS =
            new SimpleCommandExceptionType(Component.literal("Item components are not supported here"));

    private ItemArgument() {
    }

    /**
     * The build context is ignored; the game's argument takes its item registry from it.
     */
    public static ItemArgument item(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static ItemInput getItem(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.read(reader);
        if (reader.canRead() && (reader.peek() == '[' || reader.peek() == '{')) throw ERROR_COMPONENTS.createWithContext(reader);
        return new ItemInput(new Item(id));
    }
}
