package me.telnero.catoapi.permission;

import net.minecraft.class_2168;

/**
 * Permission checks against a command source, by operator level or by Permission.
 */
public final class CatoPermissions {
    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 4;

    private CatoPermissions() {
    }

    /**
     * Clamps a level into the range the game knows, 0 to 4.
     */
    public static int sanitizeLevel(int level) {
        // Examples: -3 becomes 0, 7 becomes 4, and 2 stays 2.
        return Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }

    public static boolean hasPermission(class_2168 source, int level) {
        // The level is clamped first, so a level outside 0 to 4 never reaches the source's own
        // check.
        return source.method_9259(sanitizeLevel(level));
    }

    /**
     * A null permission allows everyone.
     */
    public static boolean hasPermission(class_2168 source, Permission permission) {
        return permission == null || permission.test(source);
    }
}
