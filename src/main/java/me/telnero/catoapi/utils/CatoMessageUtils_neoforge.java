package me.telnero.catoapi.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * Chat text helpers.
 */
public final class CatoMessageUtils_neoforge {
    /**
     * Exactly six hex digits must follow "&#"; "&#12345" or "&#GGGGGG" does not match and stays as
     * text.
     */
    private static final Pattern COLOR_CODE = Pattern.compile("&#([0-9A-Fa-f]{6})");

    private CatoMessageUtils_neoforge() {
    }

    /**
     * Each {@code &#RRGGBB} code colours the text after it, up to the next code. Text before the
     * first code keeps no colour; anything that is not a full code stays as text.
     */
    public static Component parseColoredText(String text) {
        Component result = Component.empty();
        Matcher matcher = COLOR_CODE.matcher(text);
        Style style = Style.EMPTY;
        int start = 0;
        while (matcher.find()) {
            appendRun(result, text.substring(start, matcher.start()), style);
            // Each code builds a fresh style from Style.EMPTY, so colours never carry over.
            // parseInt cannot fail on six hex digits.
            style = Style.EMPTY.withColor(TextColor.fromRgb(Integer.parseInt(matcher.group(1), 16)));
            start = matcher.end();
        }
        // The tail after the last code; with no codes this is the whole text, unstyled.
        appendRun(result, text.substring(start), style);
        return result;
    }

    private static void appendRun(Component result, String run, Style style) {
        // Empty runs are skipped, as with two codes in a row or a code at the end. An empty input
        // gives an empty result.
        if (!run.isEmpty()) result.append(Component.literal(run).withStyle(style));
    }
}
