// Stand-in for the game's one-line text field (Mojang names), written for this project: a value of
// at most maxLength characters (32 unless set), a cursor and a selection, typing and the editing
// keys while it has focus, the clipboard, a responder told of each change, and a hint shown while
// it is empty.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private static final int PADDING = 4;

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int highlightPos;
    private int displayPos;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() {
        return value;
    }

    /** Cut to maxLength; the cursor goes to the end and the responder is told. */
    public void setValue(String text) {
        // The game's text field first tests the new text against a filter set on the box and keeps
        // the old value when the test fails; this stub has no filter and always takes the text.
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        highlightPos = cursorPos;
        changed();
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /** A longer value is cut at once. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) setValue(value);
    }

    public void setHint(Component hint) {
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
        if (!Screen.hasShiftDown()) highlightPos = cursorPos;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // There is no editable flag here, so a visible, focused box always accepts edits, while
        // the game's text field can be made read-only and then ignores typing, pasting and
        // deleting.
        if (!visible || !isFocused()) return false;
        if (Screen.hasControlDown()) {
            switch (keyCode) {
                case GLFW.GLFW_KEY_A -> {
                    highlightPos = 0;
                    cursorPos = value.length();
                    return true;
                }
                case GLFW.GLFW_KEY_C -> {
                    if (cursorPos != highlightPos) Minecraft.getInstance().keyboardHandler.setClipboard(selectedText());
                    return true;
                }
                case GLFW.GLFW_KEY_V -> {
                    insertText(Minecraft.getInstance().keyboardHandler.getClipboard());
                    return true;
                }
                case GLFW.GLFW_KEY_X -> {
                    if (cursorPos != highlightPos) {
                        Minecraft.getInstance().keyboardHandler.setClipboard(selectedText());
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
            // Unlike the game, where Control with Left, Right or Backspace moves or deletes by a
            // whole word, this stub falls through to the one-character case for those keys even
            // with Control held.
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

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!visible || !isFocused() || !isAllowed(codePoint)) return false;
        insertText(String.valueOf(codePoint));
        return true;
    }

    /** Puts the cursor at the character boundary nearest the click. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        int offset = (int) Math.round(mouseX) - getX() - PADDING + font.width("_") / 2;
        moveCursorTo(displayPos + font.plainSubstrByWidth(value.substring(displayPos), Math.max(0, offset)).length());
    }

    /** Black inside a grey frame, white with focus; the text scrolls sideways to keep the cursor in view. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        graphics.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);

        int innerWidth = width - 2 * PADDING;
        displayPos = Math.min(displayPos, cursorPos);
        while (font.width(value.substring(displayPos, cursorPos)) > innerWidth) displayPos++;
        String shown = font.plainSubstrByWidth(value.substring(displayPos), innerWidth);
        int textX = x + PADDING;
        int textY = y + (height - 8) / 2;

        graphics.enableScissor(x + 1, y + 1, x + width - 1, y + height - 1);
        if (value.isEmpty() && hint != null && !isFocused()) {
            graphics.drawString(font, hint, textX, textY, 0xFF707070);
        }
        int selStart = Math.max(displayPos, Math.min(cursorPos, highlightPos));
        int selEnd = Math.min(displayPos + shown.length(), Math.max(cursorPos, highlightPos));
        if (selEnd > selStart) {
            int from = textX + font.width(value.substring(displayPos, selStart));
            graphics.fill(from, textY - 1, from + font.width(value.substring(selStart, selEnd)), textY + font.lineHeight, 0xFF0000FF);
        }
        graphics.drawString(font, shown, textX, textY, 0xFFE0E0E0);
        if (isFocused()) {
            int caretX = textX + font.width(value.substring(displayPos, cursorPos));
            // The caret is drawn on every frame while the box has focus, whereas the game's caret
            // blinks.
            graphics.fill(caretX, textY - 1, caretX + 1, textY + font.lineHeight, 0xFFD0D0D0);
        }
        graphics.disableScissor();
    }
}
