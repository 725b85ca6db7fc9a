/*
 * Drives the NeoForge editor the way the game does: each test makes an editor current with
 * Minecraft.setScreen, sends key, character, mouse and scroll events to mc.screen, and checks the
 * text, lines, clipboard or rendered pixels. The key and click helpers hold modifier keys down
 * through keyboardHandler.setKeyDown only for the one event they send. Every editor gets callbacks
 * that append to changes and submitted and raise cancels. JUnit makes a new instance for each
 * test, so these start empty, while the game instance, its current screen and its clipboard stay
 * shared.
 */
package me.telnero.catoapi.gui.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.*;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

/**
 * The NeoForge editor opened with Minecraft.setScreen and driven by the key, character and mouse
 * events the game sends to the open screen.
 */
class CatoTextEditorScreen_neoforgeTest {
    // In the 427x240 screen the window is 407x220 at (10, 10). Without search bar and line numbers,
    // clicks map text from x 20 and y 38 (the search bar adds 20 to y), 6 px a character, 11 px a row.
    private static final int TEXT_X = 20;
    /**
     * A click at ROW_Y + 5 lands mid-way down the first 11 px row and ROW_Y + 11 + 5 in the
     * second; TEXT_X + 6 * n puts the caret before character n.
     */
    private static final int ROW_Y = 38;

    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Filled by the change callback with the whole text after each edit; input that edits nothing
     * adds no entry.
     */
    private final List<String> changes = new ArrayList<>();
    private final List<String> submitted = new ArrayList<>();
    /**
     * Raised by one for each cancel callback, which Escape and the Cancel button both trigger.
     */
    private int cancels;

    /**
     * Builds an editor without showing it, with the given flags and the three recording callbacks;
     * used directly to make a parent screen and editors that return to it.
     */
    private CatoTextEditorScreen_neoforge editor(String title, Screen parent, String text, boolean editable, boolean lineNumbers, boolean search) {
        return new CatoTextEditorScreen_neoforge(Component.literal(title), null, parent, 0, 0, text, Component.literal("Type here"),
                editable, lineNumbers, search, true, true, null, null, submitted::add, changes::add, () -> cancels++);
    }

    private CatoTextEditorScreen_neoforge open(String text, boolean editable, boolean lineNumbers, boolean search) {
        CatoTextEditorScreen_neoforge editor = editor("Notes", null, text, editable, lineNumbers, search);
        mc.setScreen(editor);
        return editor;
    }

    /** Presses the key on the open screen while the held keys (Ctrl, Shift) are down. */
    private void key(int key, int... held) {
        for (int k : held) mc.keyboardHandler.setKeyDown(k, true);
        try {
            mc.screen.keyPressed(key, 0, 0);
        } finally {
            for (int k : held) mc.keyboardHandler.setKeyDown(k, false);
        }
    }

    private void type(String text) {
        // One charTyped per character with no modifiers; the first test shows a typed newline or
        // tab changes nothing, while the Enter and Tab keys do.
        for (char c : text.toCharArray()) mc.screen.charTyped(c, 0);
    }

    /**
     * Same held-key pattern as key, with button 0; Shift held here makes the click extend the
     * selection.
     */
    private void click(double x, double y, int... held) {
        for (int k : held) mc.keyboardHandler.setKeyDown(k, true);
        try {
            mc.screen.mouseClicked(x, y, 0);
        } finally {
            for (int k : held) mc.keyboardHandler.setKeyDown(k, false);
        }
    }

    /**
     * Clicks 3 px inside the top-left corner of the first child whose label matches, so the press
     * falls within its bounds; throws if none matches.
     */
    private void clickButton(String label) {
        AbstractWidget button = mc.screen.children().stream()
                .filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        click(button.getX() + 3, button.getY() + 3);
    }

    /**
     * rows(3) gives L00, L01 and L02 joined by newlines with none at the end, so line i holds the
     * number i.
     */
    private static String rows(int n) {
        return IntStream.range(0, n).mapToObj(i -> String.format("L%02d", i)).collect(Collectors.joining("\n"));
    }

    @Test
    void typingEnterTabAndDeletionsEditTheTextAndReportEachChange() {
        CatoTextEditorScreen_neoforge editor = open("", true, false, false);
        type("ab");
        key(GLFW_KEY_ENTER);
        type("c");
        key(GLFW_KEY_TAB);
        key(GLFW_KEY_BACKSPACE);
        key(GLFW_KEY_HOME);
        key(GLFW_KEY_DELETE);
        type("\n\t");

        // Trace: ab and Enter, then Tab adds four spaces after c and Backspace removes one; Home
        // then Delete removes the c, and the typed newline and tab add nothing.
        assertEquals("ab\n   ", editor.getText());
        assertEquals(List.of("a", "ab", "ab\n", "ab\nc", "ab\nc    ", "ab\nc   ", "ab\n   "), changes);
    }

    @Test
    void arrowsHomeEndAndPageKeysMoveTheCaret() {
        CatoTextEditorScreen_neoforge editor = open(rows(20), true, false, false);
        // The caret starts at the end of the text, so Up lands after L18; Home, End, two Lefts and
        // one Right then place b, c, d and e to give bL18daec.
        key(GLFW_KEY_UP);
        type("a");
        key(GLFW_KEY_HOME);
        type("b");
        key(GLFW_KEY_END);
        type("c");
        key(GLFW_KEY_LEFT);
        key(GLFW_KEY_LEFT);
        type("d");
        key(GLFW_KEY_RIGHT);
        type("e");
        key(GLFW_KEY_HOME, GLFW_KEY_LEFT_CONTROL);
        type("<");
        // A page is the 14 rows that fit; the column is kept where the target row allows.
        key(GLFW_KEY_PAGE_DOWN);
        type("v");
        key(GLFW_KEY_END, GLFW_KEY_LEFT_CONTROL);
        type(">");
        // From row 19, column 4, Page Up goes 14 rows to row 5, where L05 has only 3 columns, so ^
        // lands at its end.
        key(GLFW_KEY_PAGE_UP);
        type("^");

        List<String> lines = editor.getLines();
        assertEquals(List.of("<L00", "L05^", "Lv14", "bL18daec", "L19>"),
                List.of(lines.get(0), lines.get(5), lines.get(14), lines.get(18), lines.get(19)));

        editor = open("foo bar baz", true, false, false);
        // From the end (11), each Ctrl+Left goes to the previous word start, 8 then 4; after [ the
        // caret is at 5 and Ctrl+Right stops at 9, the start of baz.
        key(GLFW_KEY_LEFT, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_LEFT, GLFW_KEY_LEFT_CONTROL);
        type("[");
        key(GLFW_KEY_RIGHT, GLFW_KEY_LEFT_CONTROL);
        type("]");
        assertEquals("foo [bar ]baz", editor.getText());
    }

    @Test
    void shiftSelectionCopyCutPasteAndSelectAllUseTheClipboard() {
        CatoTextEditorScreen_neoforge editor = open("hello world", true, false, false);
        for (int i = 0; i < 5; i++) key(GLFW_KEY_LEFT, GLFW_KEY_LEFT_SHIFT);
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);
        assertEquals("world", mc.keyboardHandler.getClipboard());

        // Shift+Home moves the selection head to 0 while the anchor stays at 11, so the whole line
        // is cut.
        key(GLFW_KEY_HOME, GLFW_KEY_LEFT_SHIFT);
        key(GLFW_KEY_X, GLFW_KEY_LEFT_CONTROL);
        assertEquals("hello world", mc.keyboardHandler.getClipboard());
        assertEquals("", editor.getText());

        // Both CR LF and a lone CR become one newline when pasted.
        mc.keyboardHandler.setClipboard("a\r\nb\rc");
        key(GLFW_KEY_V, GLFW_KEY_LEFT_CONTROL);
        assertEquals("a\nb\nc", editor.getText());

        key(GLFW_KEY_A, GLFW_KEY_LEFT_CONTROL);
        type("x");
        assertEquals("x", editor.getText());
    }

    @Test
    void mouseClickDragAndShiftClickSelect() {
        CatoTextEditorScreen_neoforge editor = open("alpha beta\ngamma delta", true, false, false);
        // Column 6 of row 0 is the b of beta; the drag of 24 px (four characters) ends at column
        // 10, after it.
        click(TEXT_X + 6 * 6, ROW_Y + 5);
        mc.screen.mouseDragged(TEXT_X + 6 * 10, ROW_Y + 5, 0, 24, 0);
        mc.screen.mouseReleased(TEXT_X + 6 * 10, ROW_Y + 5, 0);
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);
        assertEquals("beta", mc.keyboardHandler.getClipboard());

        // Shift+click at row 1, column 5 extends from the anchor the earlier press set at row 0,
        // column 6.
        click(TEXT_X + 6 * 5, ROW_Y + 11 + 5, GLFW_KEY_LEFT_SHIFT);
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);
        assertEquals("beta\ngamma", mc.keyboardHandler.getClipboard());

        // A plain click clears the selection, so ! is inserted rather than replacing text.
        click(TEXT_X, ROW_Y + 11 + 5);
        type("!");
        assertEquals("alpha beta\n!gamma delta", editor.getText());
    }

    @Test
    void undoAndRedoStepThroughEdits() {
        CatoTextEditorScreen_neoforge editor = open("", true, false, false);
        type("ab");
        key(GLFW_KEY_ENTER);
        // Each typed character and the Enter are separate undo steps, so two undos take ab plus a
        // newline back to a.
        key(GLFW_KEY_Z, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_Z, GLFW_KEY_LEFT_CONTROL);
        assertEquals("a", editor.getText());
        key(GLFW_KEY_Y, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_Z, GLFW_KEY_LEFT_CONTROL, GLFW_KEY_LEFT_SHIFT);
        assertEquals("ab\n", editor.getText());

        key(GLFW_KEY_Z, GLFW_KEY_LEFT_CONTROL);
        // A new edit after an undo drops the redo history, so the following Ctrl+Y leaves abc
        // alone.
        type("c");
        key(GLFW_KEY_Y, GLFW_KEY_LEFT_CONTROL);
        assertEquals("abc", editor.getText());
    }

    @Test
    void searchStepsThroughMatchesAndHonoursCase() {
        CatoTextEditorScreen_neoforge editor = open("Foo foo FOO", true, false, true);
        // Ctrl+F focuses the search box, so the typed letters form the query and the text stays
        // unchanged.
        key(GLFW_KEY_F, GLFW_KEY_LEFT_CONTROL);
        type("foo");
        assertEquals("Foo foo FOO", editor.getText());

        // The caret is past every match, so the first one is current; Enter steps on, Shift+Enter back.
        key(GLFW_KEY_ENTER);
        key(GLFW_KEY_ENTER, GLFW_KEY_LEFT_SHIFT);
        // Matches sit at 0, 4 and 8 ignoring case: Enter goes to the second, and two Shift+Enters
        // return to the first and then wrap to the last, FOO.
        key(GLFW_KEY_ENTER, GLFW_KEY_LEFT_SHIFT);
        key(GLFW_KEY_ESCAPE);
        assertSame(editor, mc.screen);
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);
        assertEquals("FOO", mc.keyboardHandler.getClipboard());

        // Aa makes the search case-sensitive, leaving only foo at 4, which the match button then
        // selects.
        clickButton("Aa");
        clickButton("\u25bc");
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);
        assertEquals("foo", mc.keyboardHandler.getClipboard());
        assertEquals("Foo foo FOO", editor.getText());

        // Keys typed after a match button was clicked from the search box leave the text alone.
        key(GLFW_KEY_F, GLFW_KEY_LEFT_CONTROL);
        clickButton("\u25bc");
        type("x");
        key(GLFW_KEY_BACKSPACE);
        assertEquals("Foo foo FOO", editor.getText());

        // Lowercasing \u0130 gives two characters; the match still falls on the text itself.
        open("\u0130 Foo", true, false, true);
        key(GLFW_KEY_F, GLFW_KEY_LEFT_CONTROL);
        type("foo");
        key(GLFW_KEY_ENTER);
        key(GLFW_KEY_ESCAPE);
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);
        assertEquals("Foo", mc.keyboardHandler.getClipboard());
    }

    @Test
    void longLinesWrapInsideTheTextAreaLeftOfTheLineNumbers() {
        // With the gutter, 58 characters fit: a line breaks after its last space past the first
        // third of those, and a word with no such space is cut at 58.
        String words = "w0123456 ".repeat(10);
        CatoTextEditorScreen_neoforge editor = open(words + "\n" + "ab " + "x".repeat(100), true, true, false);
        // The first line has a space every 9 characters; the last within 58 is at 53, so its first
        // row holds 54 characters and End puts | at 54.
        key(GLFW_KEY_HOME, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_END);
        type("|");
        key(GLFW_KEY_END, GLFW_KEY_LEFT_CONTROL);
        // The second line's only space, at 2, is before the first third, so its 103 characters
        // split at 58 and Home on the last row puts # there.
        key(GLFW_KEY_HOME);
        type("#");

        List<String> lines = editor.getLines();
        assertEquals(54, lines.get(0).indexOf('|'));
        assertEquals(58, lines.get(1).indexOf('#'));
    }

    @Test
    void wheelAndScrollbarScrollTheText() {
        CatoTextEditorScreen_neoforge editor = open(rows(40), true, false, false);
        // One notch down scrolls two rows, so a click on the first visible row lands before L02.
        mc.screen.mouseScrolled(100, 100, 0, -1);
        click(TEXT_X, ROW_Y + 5);
        type("s");
        assertEquals("sL02", editor.getLines().get(2));

        // The bottom of the scrollbar scrolls to the end, so the last row sits at the bottom.
        click(412, 196);
        mc.screen.mouseReleased(412, 196, 0);
        // (190 - 38) / 11 = 13.8 is the last of 14 visible rows; with rows 26 to 39 shown, the
        // click reaches the end of L39.
        click(TEXT_X + 6 * 3, 190);
        type("e");
        assertEquals("L39e", editor.getLines().get(39));
    }

    @Test
    void doneSubmitsAndEscapeOrCancelReturnToTheParent() {
        Screen parent = editor("Parent", null, "", true, false, false);
        mc.setScreen(parent);
        mc.setScreen(editor("Notes", parent, "draft", true, false, false));
        type("!");
        clickButton("Done");
        assertEquals(List.of("draft!"), submitted);
        assertEquals(0, cancels);
        assertSame(parent, mc.screen);

        mc.setScreen(editor("Notes", parent, "draft", true, false, false));
        int before = cancels;
        key(GLFW_KEY_ESCAPE);
        assertEquals(before + 1, cancels);
        assertSame(parent, mc.screen);

        mc.setScreen(editor("Notes", parent, "draft", true, false, false));
        clickButton("Cancel");
        assertEquals(before + 2, cancels);
        assertSame(parent, mc.screen);
        assertEquals(List.of("draft!"), submitted);
    }

    @Test
    void readOnlyEditorRefusesEditsButCopies() {
        CatoTextEditorScreen_neoforge editor = open("fixed", false, false, false);
        mc.keyboardHandler.setClipboard("p");
        type("x");
        for (int k : new int[] {GLFW_KEY_ENTER, GLFW_KEY_TAB, GLFW_KEY_BACKSPACE}) key(k);
        key(GLFW_KEY_V, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_A, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_X, GLFW_KEY_LEFT_CONTROL);
        key(GLFW_KEY_DELETE);
        // Ctrl+V inserted nothing and Ctrl+X after Ctrl+A neither cut nor copied, so the clipboard
        // still holds p.
        assertEquals("p", mc.keyboardHandler.getClipboard());
        key(GLFW_KEY_C, GLFW_KEY_LEFT_CONTROL);

        assertEquals("fixed", mc.keyboardHandler.getClipboard());
        assertEquals("fixed", editor.getText());
        assertEquals(List.of(), changes);
    }

    @Test
    void renderedEditorShowsTitleLineNumbersTextCaretAndButtons() throws Exception {
        open("Hello\nWorld", true, true, true);
        // Renders one frame into an image of the screen's size and saves it to
        // target/editor-neoforge.png for inspection.
        GuiGraphics g = new GuiGraphics(mc.screen.width, mc.screen.height);
        mc.screen.render(g, 0, 0, 0);
        g.writePng(Path.of("target/editor-neoforge.png"));
        BufferedImage img = g.getImage();

        // Title at (20, 18); the gutter from x 12, 26 wide; text from x 46 at y 60, 11 px a row.
        assertTrue(count(img, 20, 18, 50, 27, c -> c == 0xFFE2E8F0) > 0, "title");
        assertEquals(0, count(img, 200, 18, 230, 27, c -> c == 0xFFE2E8F0), "nothing right of the title");
        assertTrue(count(img, 12, 60, 38, 69, c -> c == 0xFF7A88A8) > 0, "line number 1");
        assertTrue(count(img, 12, 71, 38, 80, c -> c == 0xFF7A88A8) > 0, "line number 2");
        assertEquals(0, count(img, 12, 82, 38, 91, c -> c == 0xFF7A88A8), "no line 3");
        assertTrue(count(img, 46, 60, 76, 69, c -> c == 0xFFE2E8F0) > 0, "Hello");
        // x 76 is 46 + 5 * 6, just after World; 11 matching pixels over y 70 to 80 means a
        // one-pixel caret as tall as a row.
        assertEquals(11, count(img, 76, 70, 77, 81, c -> c == 0xFF9CA3AF), "caret after World");
        assertTrue(countIn(img, "Done", c -> c == 0xFF2CB67D) > 0, "Done label");
        assertTrue(countIn(img, "Cancel", c -> c == 0xFFEF4565) > 0, "Cancel label");
    }

    /**
     * Counts pixels whose ARGB value passes the test in the half-open rectangle from (x1, y1) up
     * to, not including, (x2, y2).
     */
    private static int count(BufferedImage img, int x1, int y1, int x2, int y2, IntPredicate argb) {
        int n = 0;
        for (int y = y1; y < y2; y++) {
            for (int x = x1; x < x2; x++) {
                if (argb.test(img.getRGB(x, y))) n++;
            }
        }
        return n;
    }

    /**
     * Finds the widget by label as clickButton does and counts only within its bounds.
     */
    private int countIn(BufferedImage img, String label, IntPredicate argb) {
        AbstractWidget w = mc.screen.children().stream()
                .filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
        return count(img, w.getX(), w.getY(), w.getX() + w.getWidth(), w.getY() + w.getHeight(), argb);
    }
}
