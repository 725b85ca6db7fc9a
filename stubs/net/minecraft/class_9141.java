// Stand-in for the game's StreamMemberEncoder (intermediary name), written for this project: an
// encoder taking the value first, as an instance method `void write(Buffer)` of the value does.
package net.minecraft;

/** StreamMemberEncoder */
@FunctionalInterface
public interface class_9141<O, T> {
    /** encode */
    void encode(T value, O buffer);
}
