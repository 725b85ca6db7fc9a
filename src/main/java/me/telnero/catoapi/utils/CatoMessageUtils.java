package me.telnero.catoapi.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5251;

/**
 * Chat text helpers.
 */
public final class CatoMessageUtils {
    /**
     * Exactly six hex digits must follow "&#"; "&#12345" or "&#GGGGGG" does not match and stays as
     * text.
     */
    private static final Pattern COLOR_CODE = Pattern.compile("&#([0-9A-Fa-f]{6})");

    private CatoMessageUtils() {
    }

    /**
     * Each {@code &#RRGGBB} code colours the text after it, up to the next code. Text before the
     * first code keeps no colour; anything that is not a full code stays as text.
     */
    public static class_2561 parseColoredText(String text) {
        class_2561 result = class_2561.method_43473();
        Matcher matcher = COLOR_CODE.matcher(text);
        class_2583 style = class_2583.field_24360;
        int start = 0;
        while (matcher.find()) {
            appendRun(result, text.substring(start, matcher.start()), style);
            // Each code builds a fresh style from the empty one, so colours never carry over.
            // parseInt cannot fail on six hex digits.
            style = class_2583.field_24360.method_27703(class_5251.method_27717(Integer.parseInt(matcher.group(1), 16)));
            start = matcher.end();
        }
        // The tail after the last code; with no codes this is the whole text, unstyled.
        appendRun(result, text.substring(start), style);
        return result;
    }

    private static void appendRun(class_2561 result, String run, class_2583 style) {
        // Empty runs are skipped, as with two codes in a row or a code at the end. An empty input
        // gives an empty result.
        if (!run.isEmpty()) result.method_10852(class_2561.method_43470(run).method_27696(style));
    }
}
