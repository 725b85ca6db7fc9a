// Stand-in for Fabric Loader's FabricLoader, written for this project. Stand-in-only hooks for the
// launcher: setEnvironmentType(EnvType) (the side; null until set) and addMod(id, name, version).
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private record SimpleVersion(String getFriendlyString) implements Version {
        @Override
        public String toString() {
            return getFriendlyString;
        }
    }

    private record SimpleMetadata(String getId, String getName, Version getVersion) implements ModMetadata {
    }

    private record SimpleContainer(ModMetadata getMetadata) implements ModContainer {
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
        ModContainer container = new SimpleContainer(new SimpleMetadata(id, name, new SimpleVersion(version)));
        if (mods.putIfAbsent(id, container) != null) {
            throw new IllegalArgumentException("Duplicate mod id: " + id);
        }
        return container;
    }

    public synchronized Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public synchronized boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    /** The config folder: "config" under the working directory. */
    public Path getConfigDir() {
        return Path.of("config");
    }
}
