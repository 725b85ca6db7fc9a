// Stand-in for the game's set of enabled features (Mojang names), written for this project: a plain
// holder, only to satisfy CommandBuildContext.simple.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
