// Stand-in for the game's registry access (intermediary names; Mojang RegistryAccess), written for
// this project: a plain holder of the registry of registries, only to satisfy the item argument's
// build context.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** RegistryAccess.Frozen */
    interface class_6890 extends class_5455 {
    }

    /** fromRegistryOfRegistries */
    static class_6890 method_40302(class_2378<? extends class_2378<?>> registries) {
        // Ignores the registries, unlike the game's.
        return new class_6890() {
        };
    }
}
