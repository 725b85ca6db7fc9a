// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The code run when a command is executed. */
@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's Command also defines SINGLE_SUCCESS as 1; this stub does not.
     */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
