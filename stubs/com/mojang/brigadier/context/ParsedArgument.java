// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier.context;

/** The value an argument node parsed, and where it was in the input. */
public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() {
        return range;
    }

    public T getResult() {
        return result;
    }
}
