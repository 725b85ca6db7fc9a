// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier;

/** A message holding a plain string. */
public class LiteralMessage implements Message {
    private final String string;

    /**
     * Brigadier's LiteralMessage also returns the string from toString; this stub keeps Object's.
     */
    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
