// Stand-in for the game's registry interface (Mojang names), written for this project: only a type
// for registry keys and for BuiltInRegistries.REGISTRY; it holds nothing.
package net.minecraft.core;

public interface Registry<T> {
}
