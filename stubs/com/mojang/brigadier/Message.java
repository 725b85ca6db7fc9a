// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier;

/** A piece of text shown to the user, e.g. an error message or a tooltip. */
public interface Message {
    String getString();
}
