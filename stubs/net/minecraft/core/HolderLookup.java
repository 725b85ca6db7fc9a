// Stand-in for the game's registry lookup (Mojang names), written for this project: only the
// Provider type that CommandBuildContext.simple takes.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
