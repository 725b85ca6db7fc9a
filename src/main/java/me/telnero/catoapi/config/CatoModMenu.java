package me.telnero.catoapi.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_437;

/**
 * CatoAPI's Mod Menu entry point (the "modmenu" entry point in fabric.mod.json): a config screen
 * factory for each mod id registered with CatoConfigScreens.
 */
public class CatoModMenu implements ModMenuApi {
    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        // This copies the registrations present at the call. Each factory builds a new screen
        // every time it is opened.
        CatoConfigScreens.CONFIGS.forEach((modId, config) ->
                factories.put(modId, parent -> (class_437) config.createConfigScreen(parent)));
        return factories;
    }
}
