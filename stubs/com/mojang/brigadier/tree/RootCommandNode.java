// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier.tree;

/** The root of a command tree; its children are the commands. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, source -> true);
    }

    @Override
    public String getName() {
        return "";
    }
}
