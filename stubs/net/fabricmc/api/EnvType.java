// Stand-in for Fabric Loader's EnvType (the side a process runs on), written for this project.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
