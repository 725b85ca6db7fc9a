// Stand-in for the game's one-line text field (intermediary name; Mojang: EditBox), written for this
// project: a value of at most maxLength characters (32 unless set), a cursor and a selection,
// typing and the editing keys while it has focus, the clipboard, a responder told of each change,
// and a hint shown while it is empty.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/** EditBox */
public class class_342 extends class_339 {
    private static final int PADDING = 4;

    private final class_327 font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int highlightPos;
    private int displayPos;
    private Consumer<String> responder;
    private class_2561 hint;

    /** EditBox(font, x, y, width, height, message) */
    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** getValue */
    public String method_1882() {
        return value;
    }

    /** setValue: cut to maxLength; the cursor goes to the end and the responder is told. */
    public void method_1852(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        highlightPos = cursorPos;
        changed();
    }

    /** setResponder */
    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    /** setMaxLength: a longer value is cut at once. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) method_1852(value);
    }

    /** setHint */
    public void method_47404(class_2561 hint) {
        this.hint = hint;
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }

    /** Replaces the selection with the text's printable characters, as many as still fit. */
    private void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        StringBuilder kept = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowed(c)) kept.append(c);
        }
        int room = maxLength - (value.length() - (end - start));
        String added = kept.length() > room ? kept.substring(0, Math.max(0, room)) : kept.toString();
        value = value.substring(0, start) + added + value.substring(end);
        cursorPos = start + added.length();
        highlightPos = cursorPos;
        changed();
    }

    private static boolean isAllowed(char c) {
        return c >= ' ' && c != 127 && c != '\u00a7';
    }

    private String selectedText() {
        return value.substring(Math.min(cursorPos, highlightPos), Math.max(cursorPos, highlightPos));
    }

    /** Deletes the selection, or else one character before (-1) or after (1) the cursor. */
    private void delete(int direction) {
        if (cursorPos == highlightPos) {
            int other = Math.max(0, Math.min(value.length(), cursorPos + direction));
            if (other == cursorPos) return;
            highlightPos = other;
        }
        insertText("");
    }

    private void moveCursorTo(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        if (!class_437.method_25442()) highlightPos = cursorPos;
    }

    /** keyPressed */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22764 || !method_25370()) return false;
        if (class_437.method_25441()) {
            switch (keyCode) {
                case GLFW.GLFW_KEY_A -> {
                    highlightPos = 0;
                    cursorPos = value.length();
                    return true;
                }
                case GLFW.GLFW_KEY_C -> {
                    if (cursorPos != highlightPos) class_310.method_1551().field_1774.method_1455(selectedText());
                    return true;
                }
                case GLFW.GLFW_KEY_V -> {
                    insertText(class_310.method_1551().field_1774.method_1460());
                    return true;
                }
                case GLFW.GLFW_KEY_X -> {
                    if (cursorPos != highlightPos) {
                        class_310.method_1551().field_1774.method_1455(selectedText());
                        insertText("");
                    }
                    return true;
                }
                default -> {
                }
            }
        }
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> delete(-1);
            case GLFW.GLFW_KEY_DELETE -> delete(1);
            case GLFW.GLFW_KEY_LEFT -> moveCursorTo(cursorPos - 1);
            case GLFW.GLFW_KEY_RIGHT -> moveCursorTo(cursorPos + 1);
            case GLFW.GLFW_KEY_HOME -> moveCursorTo(0);
            case GLFW.GLFW_KEY_END -> moveCursorTo(value.length());
            default -> {
                return false;
            }
        }
        return true;
    }

    /** charTyped */
    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        if (!field_22764 || !method_25370() || !isAllowed(codePoint)) return false;
        insertText(String.valueOf(codePoint));
        return true;
    }

    /** onClick: puts the cursor at the character boundary nearest the click. */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        int offset = (int) Math.round(mouseX) - method_46426() - PADDING + font.method_1727("_") / 2;
        moveCursorTo(displayPos + font.method_27523(value.substring(displayPos), Math.max(0, offset)).length());
    }

    /** renderWidget: black inside a grey frame, white with focus; the text scrolls sideways to keep the cursor in view. */
    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int x = method_46426();
        int y = method_46427();
        graphics.method_25294(x, y, x + field_22758, y + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF000000);

        int innerWidth = field_22758 - 2 * PADDING;
        displayPos = Math.min(displayPos, cursorPos);
        while (font.method_1727(value.substring(displayPos, cursorPos)) > innerWidth) displayPos++;
        String shown = font.method_27523(value.substring(displayPos), innerWidth);
        int textX = x + PADDING;
        int textY = y + (field_22759 - 8) / 2;

        graphics.method_44379(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1);
        if (value.isEmpty() && hint != null && !method_25370()) {
            graphics.method_27535(font, hint, textX, textY, 0xFF707070);
        }
        int selStart = Math.max(displayPos, Math.min(cursorPos, highlightPos));
        int selEnd = Math.min(displayPos + shown.length(), Math.max(cursorPos, highlightPos));
        if (selEnd > selStart) {
            int from = textX + font.method_1727(value.substring(displayPos, selStart));
            graphics.method_25294(from, textY - 1, from + font.method_1727(value.substring(selStart, selEnd)), textY + font.field_2000, 0xFF0000FF);
        }
        graphics.method_25303(font, shown, textX, textY, 0xFFE0E0E0);
        if (method_25370()) {
            int caretX = textX + font.method_1727(value.substring(displayPos, cursorPos));
            graphics.method_25294(caretX, textY - 1, caretX + 1, textY + font.field_2000, 0xFFD0D0D0);
        }
        graphics.method_44380();
    }
}
