// Stand-in for Mod Menu's ModMenuApi (the "modmenu" entry point), written for this project.
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    /** The mod's config screen factory; by default one that gives no screen (null). */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    /** Config screen factories this mod provides for other mods, by mod id; none by default. */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
