/*
 * Runs the same checks on CatoGui_neoforge, drawing into GuiGraphics instances and reading their
 * getImage pixels. It covers the box-bounded scrolling text, the scroll timing, and the scrollbar
 * thumb's position and size. A pixel counts when it is exactly white, and helpers tally white
 * columns or rows.
 */
package me.telnero.catoapi.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class CatoGui_neoforgeTest {
    private static final int WHITE = 0xFFFFFFFF;

    private final Font font = Minecraft.getInstance().font;

    @Test
    void scrollingTextStaysInsideItsBoxAndShortTextIsDrawnPlainly() {
        GuiGraphics g = new GuiGraphics(200, 20);
        // Thirty Ms overflow the 60 px box at x 50, so scrolling must keep every white pixel
        // within x 50 to 110, reaching both edges.
        CatoGui_neoforge.drawScrollingText(g, font, Component.literal("M".repeat(30)), 50, 5, 60, WHITE);
        assertEquals(0, whiteColumns(g.getImage(), 0, 50) + whiteColumns(g.getImage(), 110, 200), "outside the box");
        assertTrue(whiteColumns(g.getImage(), 50, 56) > 0 && whiteColumns(g.getImage(), 104, 110) > 0, "box filled to both ends");

        g = new GuiGraphics(200, 20);
        CatoGui_neoforge.drawScrollingText(g, font, Component.literal("MM"), 50, 5, 60, WHITE);
        assertTrue(whiteColumns(g.getImage(), 50, 56) > 0);
        // "MM" fits, so it is drawn plainly from x 50 and ends before x 62.
        assertEquals(0, whiteColumns(g.getImage(), 62, 200));
    }

    @Test
    void scrollShiftRestsAtEachEndAndMovesSteadilyBetween() {
        // 120 px at 25 px/s take 4.8 s each way, with a 1 s rest at each end: an 11.6 s cycle.
        assertEquals(0, CatoGui_neoforge.scrollShift(120, 500));
        // 1 s of rest, then 2.4 s at 25 px/s, gives 60.
        assertEquals(60, CatoGui_neoforge.scrollShift(120, 3400));
        // Travel ends at 5.8 s, so 6.3 s lies in the far rest at 120.
        assertEquals(120, CatoGui_neoforge.scrollShift(120, 6300));
        // The return began at 6.8 s; 2.4 s later the shift is back down to 60.
        assertEquals(60, CatoGui_neoforge.scrollShift(120, 9200));
        // 12.1 minus the 11.6 s cycle is 0.5 s, inside the opening rest.
        assertEquals(0, CatoGui_neoforge.scrollShift(120, 12100));
    }

    @Test
    void scrollbarThumbIsTheVisibleShareAtTheScrolledPosition() {
        // A 100 px track over 300 px of scrolling shows a quarter: a 25 px thumb.
        assertEquals(0, thumb(0)[0]);
        assertEquals(25, thumb(0)[1]);
        // Half of 300 is half of the thumb's 75 px of travel: 37.5, truncated to 37.
        assertEquals(37, thumb(150)[0]);
        assertEquals(75, thumb(300)[0]);
        // An offset of 400, beyond the 300 maximum, still places the thumb at 75.
        assertEquals(75, thumb(400)[0]);
    }

    /** First row and height of the thumb drawn for the offset. */
    private static int[] thumb(int offset) {
        GuiGraphics g = new GuiGraphics(20, 100);
        CatoGui_neoforge.drawScrollbar(g, 10, 0, 3, 100, offset, 300, 0xFF202020, WHITE);
        int first = -1;
        int rows = 0;
        for (int y = 0; y < 100; y++) {
            // Samples column 11, inside the bar drawn at x 10.
            if (g.getImage().getRGB(11, y) == WHITE) {
                if (first < 0) first = y;
                rows++;
            }
        }
        return new int[] {first, rows};
    }

    private static int whiteColumns(BufferedImage img, int x1, int x2) {
        int n = 0;
        for (int x = x1; x < x2; x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (img.getRGB(x, y) == WHITE) {
                    n++;
                    // Counts a column once on its first white pixel.
                    break;
                }
            }
        }
        return n;
    }
}
