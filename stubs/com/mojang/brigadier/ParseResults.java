// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Collections;
import java.util.Map;

/** The outcome of parsing some input: how far it got, what it matched, and the errors met on the way. */
public class ParseResults<S> {
    private final CommandContextBuilder<S> context;
    private final ImmutableStringReader reader;
    private final Map<CommandNode<S>, CommandSyntaxException> exceptions;

    /**
     * Package-private here; brigadier's constructor is public.
     */
    ParseResults(CommandContextBuilder<S> context, ImmutableStringReader reader,
            Map<CommandNode<S>, CommandSyntaxException> exceptions) {
        this.context = context;
        this.reader = reader;
        this.exceptions = exceptions;
    }

    /** The context of the deepest successful parse (source, matched nodes, arguments, command). */
    public CommandContextBuilder<S> getContext() {
        return context;
    }

    /** A reader whose cursor is where parsing stopped. */
    public ImmutableStringReader getReader() {
        return reader;
    }

    /** The errors of the children tried at the point where parsing stopped, by node. */
    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return Collections.unmodifiableMap(exceptions);
    }
}
