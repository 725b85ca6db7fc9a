package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.class_2168;

/**
 * A rule that decides whether a command source may use a command: open to all, an operator
 * level, or a custom predicate.
 */
public final class Permission {
    /**
     * all() and ofSource(null) both return this one shared instance.
     */
    private static final Permission ALL = new Permission(source -> true);

    private final Predicate<class_2168> check;

    private Permission(Predicate<class_2168> check) {
        this.check = check;
    }

    public static Permission all() {
        return ALL;
    }

    public static Permission ofLevel(int level) {
        // The level is clamped once, at creation; for example ofLevel(9) asks for level 4.
        int required = CatoPermissions.sanitizeLevel(level);
        return new Permission(source -> CatoPermissions.hasPermission(source, required));
    }

    /**
     * A null level asks for nothing, like level 0.
     */
    public static Permission ofLevel(PermissionLevel level) {
        return ofLevel(level != null ? level.getLevel() : 0);
    }

    public static Permission ofSource(Predicate<class_2168> predicate) {
        return predicate != null ? new Permission(predicate) : ALL;
    }

    public boolean test(class_2168 source) {
        // check is never null: every constructor call passes a non-null predicate.
        return check.test(source);
    }
}
