// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.Objects;

/** One completion: the text that would replace the given range of the input. */
public class Suggestion {
    private final StringRange range;
    private final String text;

    /**
     * Package-private here, while brigadier's is public; tooltips are not kept.
     */
    Suggestion(StringRange range, String text) {
        this.range = range;
        this.text = text;
    }

    public StringRange getRange() {
        return range;
    }

    public String getText() {
        return text;
    }

    /** The same suggestion widened to a larger range, by copying the input around it. */
    Suggestion expand(String command, StringRange wider) {
        if (wider.equals(range)) {
            return this;
        }
        String expanded = command.substring(wider.getStart(), range.getStart()) + text
                + command.substring(range.getEnd(), wider.getEnd());
        return new Suggestion(wider, expanded);
    }

    /** By text, ignoring case. */
    static int compare(Suggestion a, Suggestion b) {
        return a.text.compareToIgnoreCase(b.text);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion other && other.range.equals(range) && other.text.equals(text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(range, text);
    }
}
