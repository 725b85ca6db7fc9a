// Stand-in for Fabric Loader's FabricLoader, written for this project. Stand-in-only hooks for the
// launcher: setEnvironmentType(EnvType) (the side; null until set) and addMod(id, name, version).
package net.fabricmc.loader.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private record SimpleContainer() implements ModContainer {
    }

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private EnvType environmentType;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The side this process runs on; stand-in: null until the launcher sets it. */
    public EnvType getEnvironmentType() {
        return environmentType;
    }

    /** Stand-in-only. */
    public void setEnvironmentType(EnvType type) {
        this.environmentType = type;
    }

    /** Stand-in-only: adds a loaded mod; a second mod with the same id is an error. */
    public synchronized ModContainer addMod(String id, String name, String version) {
        ModContainer container = new SimpleContainer();
        if (mods.putIfAbsent(id, container) != null) {
            throw new IllegalArgumentException("Duplicate mod id: " + id);
        }
        return container;
    }
}
