// Stand-in for the game's font (intermediary name; Mojang: Font), written for this project: every
// character advances the same 6 pixels and a line is 9 pixels high. class_332 draws the glyphs.
package net.minecraft;

/** Font */
public class class_327 {
    private static final int ADVANCE = 6;

    /** lineHeight */
    public final int field_2000 = 9;

    /** width: in pixels; a character outside the basic plane (two chars) is one glyph. */
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }

    /** width (of formatted text) */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** plainSubstrByWidth: the longest start of the text that fits in maxWidth pixels. */
    public String method_27523(String text, int maxWidth) {
        int glyphs = Math.max(0, maxWidth / ADVANCE);
        if (glyphs >= text.codePointCount(0, text.length())) return text;
        return text.substring(0, text.offsetByCodePoints(0, glyphs));
    }
}
