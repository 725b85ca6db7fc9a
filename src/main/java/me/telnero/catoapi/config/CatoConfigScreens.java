package me.telnero.catoapi.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Config screens on Fabric: Mod Menu opens a config's screen through the factories that the
 * mod's own Mod Menu entry point (CatoModMenu) provides. This class names no Mod Menu type, so
 * it loads without Mod Menu.
 */
public final class CatoConfigScreens {
    /** The config whose screen each mod id opens; a later one replaces it. */
    static final Map<String, CatoConfig> CONFIGS = new ConcurrentHashMap<>();

    private CatoConfigScreens() {
    }

    public static void register(String modId, CatoConfig config) {
        // A config registered after CatoModMenu has built its factory map is not in the map that
        // call returned.
        CONFIGS.put(modId, config);
    }
}
