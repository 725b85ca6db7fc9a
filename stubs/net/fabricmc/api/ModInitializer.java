// Stand-in for Fabric Loader's ModInitializer (the "main" entry point), written for this project.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
