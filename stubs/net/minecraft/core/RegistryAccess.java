// Stand-in for the game's registry access (Mojang names), written for this project: a plain holder
// of the registry of registries, only to satisfy the item argument's build context.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    interface Frozen extends RegistryAccess {
    }

    /**
     * The argument is ignored here; the game's looks registries up in it.
     */
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new Frozen() {
        };
    }
}
