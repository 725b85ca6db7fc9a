// Stand-in for NeoForge's IConfigScreenFactory extension point, written for this project: a mod
// registers one on its ModContainer to give the mod list a config screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(ModContainer container, Screen modListScreen);
}
