// Stand-in for the game's registry keys (intermediary names; Mojang Registries), written for this
// project: the dimension registry, whose entries are the levels.
package net.minecraft;

public final class class_7924 {
    /** DIMENSION */
    public static final class_5321<class_2378<class_1937>> field_41223 =
            class_5321.method_29180(class_2960.method_60656("dimension"));

    private class_7924() {
    }
}
