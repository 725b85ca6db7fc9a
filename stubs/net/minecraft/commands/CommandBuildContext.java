// Stand-in for the game's command build context (Mojang names), written for this project: a plain
// holder of the registries and features an argument type is built with.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.flag.FeatureFlagSet;

public interface CommandBuildContext extends HolderLookup.Provider {
    static CommandBuildContext simple(HolderLookup.Provider registries, FeatureFlagSet enabledFeatures) {
        // Both arguments are ignored here, but the game's context serves registry lookups from
        // them.
        return new CommandBuildContext() {
        };
    }
}
