// Stand-in for the game's set of enabled features (intermediary names; Mojang FeatureFlagSet), written
// for this project: a plain holder, only to satisfy class_7157.method_46722.
package net.minecraft;

public final class class_7699 {
    class_7699() {
    }
}
