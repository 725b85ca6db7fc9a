// Stand-in for the game's font (Mojang names), written for this project: every character advances
// the same 6 pixels and a line is 9 pixels high. GuiGraphics draws the glyphs.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    private static final int ADVANCE = 6;

    public final int lineHeight = 9;

    /** Width in pixels; a character outside the basic plane (two chars) is one glyph. */
    public int width(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** The longest start of the text that fits in maxWidth pixels. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int glyphs = Math.max(0, maxWidth / ADVANCE);
        if (glyphs >= text.codePointCount(0, text.length())) return text;
        return text.substring(0, text.offsetByCodePoints(0, glyphs));
    }
}
