package me.telnero.catoapi.updater;

// SKELETON: filled by the updater issue.
public final class CatoClientUpdater_neoforge {
    public static void registerModrinth(String modId, String modName, boolean flag) {
    }
}
