// Stand-in for the game's StreamEncoder (intermediary name), written for this project.
package net.minecraft;

/** StreamEncoder */
@FunctionalInterface
public interface class_9142<O, T> {
    /** encode */
    void encode(O buffer, T value);
}
