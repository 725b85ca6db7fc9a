// Stand-in for the game's StreamDecoder (intermediary name), written for this project.
package net.minecraft;

/** StreamDecoder */
@FunctionalInterface
public interface class_9140<I, T> {
    /** decode */
    T decode(I buffer);
}
