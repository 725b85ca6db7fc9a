package me.telnero.catoapi.config;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Config screens on NeoForge: the mod list opens a config's screen through the config screen
 * extension point of the mod.
 */
public final class CatoConfigScreens_neoforge {
    private CatoConfigScreens_neoforge() {
    }

    /** The mod must be loaded: an unknown mod id throws. */
    public static void register(String modId, CatoConfig_neoforge config) {
        // orElseThrow throws NoSuchElementException for an unknown mod id. The factory builds a
        // new screen each time, with the mod list's screen as parent.
        ModList.get().getModContainerById(modId).orElseThrow().registerExtensionPoint(IConfigScreenFactory.class,
                (container, parent) -> (Screen) config.createConfigScreen(parent));
    }
}
