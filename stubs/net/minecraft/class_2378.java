// Stand-in for the game's registry interface (intermediary names; Mojang Registry), written for this
// project: only a type for registry keys and for class_7923.field_41167; it holds nothing.
package net.minecraft;

public interface class_2378<T> {
}
