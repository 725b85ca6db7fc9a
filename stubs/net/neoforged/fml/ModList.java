// Stand-in for NeoForge's ModList (the loaded mods), written for this project. Stand-in-only:
// addMod(ModContainer), called by the launcher for each mod it loads.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    /** Stand-in-only. A second container with the same mod id is an error. */
    public synchronized void addMod(ModContainer container) {
        if (mods.putIfAbsent(container.getModId(), container) != null) {
            throw new IllegalArgumentException("Duplicate mod id: " + container.getModId());
        }
    }

    public synchronized Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
