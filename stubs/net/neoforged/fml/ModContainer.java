// Stand-in for NeoForge's ModContainer (one loaded mod), written for this project. Stand-in-only:
// the constructor; the launcher creates one per mod and adds it to ModList.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModContainer {
    private record ModInfo(String getModId, ArtifactVersion getVersion) implements IModInfo {
    }

    private final IModInfo info;
    private final IEventBus modBus = new EventBus();
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    /** Stand-in-only. */
    public ModContainer(String modId, String displayName, String version) {
        this.info = new ModInfo(modId, new DefaultArtifactVersion(version));
    }

    public String getModId() {
        return info.getModId();
    }

    public IModInfo getModInfo() {
        return info;
    }

    /** The mod's own bus (payload registration goes there). */
    public IEventBus getEventBus() {
        return modBus;
    }

    /** Registers (or replaces) this mod's extension for the given extension point. */
    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    /** As above with a fixed extension. (A zero-argument lambda matches both forms: cast it to Supplier.) */
    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        registerExtensionPoint(point, (Supplier<T>) () -> extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        Supplier<?> supplier = extensions.get(point);
        return supplier == null ? Optional.empty() : Optional.ofNullable(point.cast(supplier.get()));
    }
}
