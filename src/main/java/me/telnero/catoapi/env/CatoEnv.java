package me.telnero.catoapi.env;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Which side the game runs on, asked of whichever loader runs the mod.
 */
public final class CatoEnv {
    private CatoEnv() {
    }

    /**
     * NeoForge is asked first. On Fabric, loading FMLEnvironment fails with NoClassDefFoundError,
     * and a null dist also falls through to Fabric Loader.
     */
    public static boolean isClient() {
        try {
            Dist dist = FMLEnvironment.dist;
            if (dist != null) return dist.isClient();
        } catch (NoClassDefFoundError notNeoForge) {
            // Fabric has no NeoForge classes.
        }
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }
}
