// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier.exceptions;

/** Marker for the kinds of command errors. */
public interface CommandExceptionType {
}
