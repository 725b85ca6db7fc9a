// Stand-in for the game's built-in registries (intermediary names; Mojang BuiltInRegistries), written
// for this project: only the registry of registries, a plain holder passed on to
// class_5455.method_40302.
package net.minecraft;

public final class class_7923 {
    /** REGISTRY */
    public static final class_2378<? extends class_2378<?>> field_41167 = new class_2378<class_2378<?>>() {
    };

    private class_7923() {
    }
}
