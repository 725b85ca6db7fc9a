package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;

/**
 * A rule that decides whether a command source may use a command: open to all, an operator
 * level, or a custom predicate.
 */
public final class Permission_neoforge {
    /**
     * all() and ofSource(null) both return this one shared instance.
     */
    private static final Permission_neoforge ALL = new Permission_neoforge(source -> true);

    private final Predicate<CommandSourceStack> check;

    private Permission_neoforge(Predicate<CommandSourceStack> check) {
        this.check = check;
    }

    public static Permission_neoforge all() {
        return ALL;
    }

    public static Permission_neoforge ofLevel(int level) {
        // The level is clamped once, at creation, so the predicate holds a value from 0 to 4; for
        // example ofLevel(-2) asks for level 0.
        int required = CatoPermissions_neoforge.sanitizeLevel(level);
        return new Permission_neoforge(source -> CatoPermissions_neoforge.hasPermission(source, required));
    }

    /**
     * A null level asks for nothing, like level 0.
     */
    public static Permission_neoforge ofLevel(PermissionLevel level) {
        return ofLevel(level != null ? level.getLevel() : 0);
    }

    public static Permission_neoforge ofSource(Predicate<CommandSourceStack> predicate) {
        return predicate != null ? new Permission_neoforge(predicate) : ALL;
    }

    public boolean test(CommandSourceStack source) {
        // check is never null: every constructor call passes a non-null predicate.
        return check.test(source);
    }
}
