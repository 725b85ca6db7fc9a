// Stand-in for the game's registry lookup (intermediary names; Mojang HolderLookup), written for this
// project: only the class_7874 type that class_7157.method_46722 takes.
package net.minecraft;

public interface class_7225<T> {
    /** HolderLookup.Provider */
    interface class_7874 {
    }
}
