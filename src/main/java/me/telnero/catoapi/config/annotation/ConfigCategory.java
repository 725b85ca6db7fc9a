package me.telnero.catoapi.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Puts a config field under a category object of that name in the file; a field name starting
 * with the category name drops it (and one following "_" or "-") as its key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigCategory {
    /**
     * The category object's name. Example: category render turns field render_distance into key
     * distance.
     */
    String value();
}
