// Stand-in for the game's item argument (intermediary names; Mojang ItemArgument), written for this
// project: an item id. The stand-in has no item registry, so any well-formed id names an item; an
// invalid id is a syntax error ("Invalid ID"), and item components ([...] or {...}) are refused.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2287 implements ArgumentType<class_2290> {
    private static final SimpleCommandExceptionType ERROR_COMPONENTS =
            new SimpleCommandExceptionType(class_2561.method_43470("Item components are not supported here"));

    private class_2287() {
    }

    /** item */
    public static class_2287 method_9776(class_7157 context) {
        // The build context is ignored; the game looks the item up in its registries through it.
        return new class_2287();
    }

    /** getItem */
    public static class_2290 method_9777(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2290.class);
    }

    @Override
    public class_2290 parse(StringReader reader) throws CommandSyntaxException {
        class_2960 id = class_2960.method_12835(reader);
        if (reader.canRead() && (reader.peek() == '[' || reader.peek() == '{')) throw ERROR_COMPONENTS.createWithContext(reader);
        return new class_2290(new class_1792(id));
    }
}
