// Stand-in for NeoForge's ModLoadingContext, written for this project. Stand-in-only:
// setActiveContainer(ModContainer), which the launcher calls around constructing each mod.
package net.neoforged.fml;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModContainer activeContainer;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The mod being constructed; null when none is (stand-in: nothing falls back to the game's container). */
    public ModContainer getActiveContainer() {
        return activeContainer;
    }

    /** Stand-in-only; null clears it. */
    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }
}
