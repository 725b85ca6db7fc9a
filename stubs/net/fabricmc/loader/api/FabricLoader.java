// Stand-in for Fabric Loader's FabricLoader, written for this project. Stand-in-only hook for the
// launcher: setEnvironmentType(EnvType) (the side; null until set).
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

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
}
