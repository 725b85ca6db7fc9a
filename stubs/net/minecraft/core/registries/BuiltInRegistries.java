// Stand-in for the game's built-in registries (Mojang names), written for this project: only the
// registry of registries, a plain holder passed on to RegistryAccess.fromRegistryOfRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;

public final class BuiltInRegistries {
    public static final Registry<? extends Registry<?>> REGISTRY = new Registry<Registry<?>>() {
    };

    private BuiltInRegistries() {
    }
}
