// Stand-in for Mod Menu's ConfigScreenFactory, written for this project: makes a mod's config screen
// with the screen to go back to.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
