package me.telnero.catoapi.permission;

/**
 * Operator levels of the game, from 0 (everyone) to 4 (server operator).
 */
public enum PermissionLevel {
    /**
     * These numbers span exactly the range that sanitizeLevel clamps to.
     */
    ALL(0),
    MODERATOR(1),
    GAMEMASTER(2),
    ADMIN(3),
    OP(4);

    private final int level;

    PermissionLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
