// Stand-in for the game's feature flags (intermediary names; Mojang FeatureFlags), written for this
// project: only the default set.
package net.minecraft;

public final class class_7701 {
    /** DEFAULT_FLAGS */
    public static final class_7699 field_40183 = new class_7699();

    private class_7701() {
    }
}
