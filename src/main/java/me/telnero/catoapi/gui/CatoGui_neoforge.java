package me.telnero.catoapi.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Drawing helpers for the mod's screens: plain text, text that scrolls inside a box, a scrollbar.
 */
public final class CatoGui_neoforge {
    /** Seconds that scrolling text rests at each end. */
    private static final double SCROLL_PAUSE = 1.0;
    /** Pixels per second that scrolling text moves. */
    private static final double SCROLL_SPEED = 25.0;
    /**
     * A floor so the thumb stays visible for long scroll ranges; a track shorter than this caps
     * it.
     */
    private static final int MIN_THUMB_HEIGHT = 8;

    private CatoGui_neoforge() {
    }

    /**
     * Text without shadow; colours set in the text's style win over the given colour.
     */
    public static void drawText(GuiGraphics g, Font font, String text, int x, int y, int color) {
        g.drawString(font, text, x, y, color, false);
    }

    public static void drawText(GuiGraphics g, Font font, Component text, int x, int y, int color) {
        g.drawString(font, text, x, y, color, false);
    }

    /**
     * Text wider than maxWidth slides left and back again inside the box, resting at each end, and
     * is clipped to the box; narrower text is drawn as it is.
     */
    public static void drawScrollingText(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int color) {
        int overflow = font.width(text) - maxWidth;
        if (overflow <= 0) {
            drawText(g, font, text, x, y, color);
            return;
        }
        // The clip box is the line height plus one pixel above and below.
        g.enableScissor(x, y - 1, x + maxWidth, y + font.lineHeight + 1);
        drawText(g, font, text, x - scrollShift(overflow, System.currentTimeMillis()), y, color);
        // Every enableScissor must be paired with disableScissor, or later drawing stays clipped.
        g.disableScissor();
    }

    /**
     * How far text that overflows its box by the given pixels is moved left at this time: 0 during
     * the first pause, overflow during the second, moving steadily in between.
     */
    static int scrollShift(int overflow, long millis) {
        // Sliding time in seconds, at least 1. Example: overflow 100 px gives travel 4 s and a 10
        // s period: rest 0 to 1, slide 1 to 5, rest 5 to 6, return 6 to 10. At t = 3, along is 0.5
        // and the shift is 50.
        double travel = Math.max(1.0, overflow / SCROLL_SPEED);
        // Wall-clock time modulo the period, so no state is kept and all scrolling text moves in
        // step.
        double t = (millis / 1000.0) % (2 * (SCROLL_PAUSE + travel));
        double along;
        if (t < SCROLL_PAUSE) {
            along = 0;
        } else if (t < SCROLL_PAUSE + travel) {
            along = (t - SCROLL_PAUSE) / travel;
        } else if (t < 2 * SCROLL_PAUSE + travel) {
            along = 1;
        } else {
            along = 1 - (t - 2 * SCROLL_PAUSE - travel) / travel;
        }
        return (int) Math.round(along * overflow);
    }

    /**
     * A track the size of the box and a thumb in it. The track stands for the visible part, so the
     * thumb's share of it is height / (height + maxScroll), at least 8 px; it sits at the top for
     * scrollOffset 0 and at the bottom for maxScroll.
     */
    public static void drawScrollbar(GuiGraphics g, int x, int y, int width, int height, int scrollOffset, int maxScroll,
                                     int trackColor, int thumbColor) {
        g.fill(x, y, x + width, y + height, trackColor);
        // An empty track has no room for a thumb.
        if (height <= 0) return;
        int thumbHeight = height;
        int thumbY = y;
        if (maxScroll > 0) {
            // Example: height 100 and maxScroll 300 give 100 * 100 / 400 = 25 px. The long keeps
            // height * height from overflowing.
            thumbHeight = Math.max(Math.min(MIN_THUMB_HEIGHT, height), (int) ((long) height * height / (height + maxScroll)));
            int offset = Math.max(0, Math.min(scrollOffset, maxScroll));
            // Example: with that 25 px thumb, offset 150 of 300 gives y + 75 * 150 / 300 = y + 37.
            thumbY += (int) ((long) (height - thumbHeight) * offset / maxScroll);
        }
        g.fill(x, thumbY, x + width, thumbY + thumbHeight, thumbColor);
    }
}
