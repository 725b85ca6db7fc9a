// Stand-in for NeoForge's FMLEnvironment, written for this project.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * The side this process runs on. Stand-in: null until the launcher (or a test) sets it, e.g.
     * {@code FMLEnvironment.dist = Dist.CLIENT;}, before constructing any mod.
     */
    public static Dist dist;

    private FMLEnvironment() {
    }
}
