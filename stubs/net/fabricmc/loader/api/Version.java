// Stand-in for Fabric Loader's Version, written for this project.
package net.fabricmc.loader.api;

public interface Version {
    /** The version as written in the mod's metadata. */
    String getFriendlyString();
}
