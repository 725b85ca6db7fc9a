// Stand-in for Fabric Loader's ModContainer, written for this project. Containers are made by
// FabricLoader's stand-in-only addMod.
package net.fabricmc.loader.api;

public interface ModContainer {
}
