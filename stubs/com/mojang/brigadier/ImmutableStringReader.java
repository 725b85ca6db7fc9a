// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier;

/** Read-only view of a string with a cursor. */
public interface ImmutableStringReader {
    /**
     * Brigadier's interface also has peek, getRemaining and canRead(int); this one does not.
     */
    String getString();

    int getTotalLength();

    int getCursor();

    boolean canRead();
}
