// Stand-in for the game's GUI painter (intermediary name; Mojang: GuiGraphics), written for this
// project: it paints into a BufferedImage the size of the scaled window, so that a screen can be
// saved as PNG and its pixels read. Colours are ARGB as in the game: a colour whose alpha is 0
// paints nothing. Glyphs come from a monospaced AWT font, one per 6-pixel cell of class_327.
// Stand-in-only: the constructor, getImage, writePng.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.imageio.ImageIO;

/** GuiGraphics */
public class class_332 {
    private static final Font GLYPHS = new Font(Font.MONOSPACED, Font.PLAIN, 9);
    /** Pixels from the top of a line to the glyphs' baseline. */
    private static final int BASELINE = 7;

    private final BufferedImage image;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    /** Stand-in only: an opaque black canvas of the given size in GUI pixels. */
    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, width, height);
        g.dispose();
    }

    /** fill: the rectangle from (x1, y1) to (x2, y2), the far edges excluded, blending by alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = begin(color);
        if (g == null) return;
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    /** enableScissor: clips painting to the rectangle, within the clip already set; method_44380 undoes it. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle clip = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        Rectangle outer = scissors.peek();
        if (outer != null) clip = clip.intersection(outer);
        scissors.push(clip.isEmpty() ? new Rectangle(x1, y1, 0, 0) : clip);
    }

    /** disableScissor */
    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }

    /** drawString, with shadow */
    public void method_25303(class_327 font, String text, int x, int y, int color) {
        method_51433(font, text, x, y, color, true);
    }

    /** drawString */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean dropShadow) {
        method_51439(font, class_2561.method_43470(text), x, y, color, dropShadow);
    }

    /** drawString, with shadow */
    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        method_51439(font, text, x, y, color, true);
    }

    /** drawString: a run with a colour in its style takes that colour with the alpha of the given one. */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean dropShadow) {
        if (dropShadow) paintText(font, text, x + 1, y + 1, color, true);
        paintText(font, text, x, y, color, false);
    }

    /** drawCenteredString, with shadow */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_27535(font, text, centerX - font.method_27525(text) / 2, y, color);
    }

    private void paintText(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        int[] penX = {x};
        text.visit((style, run) -> {
            int argb = style.method_10973() == null ? color : (color & 0xFF000000) | style.method_10973().method_27716();
            if (shadow) argb = (argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2;
            Graphics2D g = begin(argb);
            for (int i = 0; i < run.length(); ) {
                String glyph = new String(Character.toChars(run.codePointAt(i)));
                if (g != null) g.drawString(glyph, penX[0], y + BASELINE);
                penX[0] += font.method_1727(glyph);
                i += glyph.length();
            }
            if (g != null) g.dispose();
        });
    }

    /** A Graphics2D painting in the colour inside the current clip, or null for a clear colour. */
    private Graphics2D begin(int color) {
        if (color >>> 24 == 0) return null;
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setColor(new Color(color, true));
        g.setFont(GLYPHS);
        if (!scissors.isEmpty()) g.setClip(scissors.peek());
        return g;
    }

    /** Stand-in only: the painted image. */
    public BufferedImage getImage() {
        return image;
    }

    /** Stand-in only: saves the painted image as PNG, creating missing folders. */
    public void writePng(Path file) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }
}
