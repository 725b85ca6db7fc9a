// Stand-in for the game's screen (intermediary name; Mojang: Screen), written for this project: a
// title, the widgets added in init, one of them focused, and the default input handling: Escape
// closes the screen, keys and typed characters go to the focused widget, Tab moves the focus
// (Shift+Tab back), a click goes to the widget under the mouse and focuses it, drags and releases
// go to the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/** Screen */
public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** minecraft */
    protected class_310 field_22787;
    /** font */
    protected class_327 field_22793;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    /** Screen(title) */
    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(minecraft, width, height): called by class_310.method_1507; sizes the screen and builds its widgets anew with method_25426. */
    public final void method_25423(class_310 minecraft, int width, int height) {
        this.field_22787 = minecraft;
        this.field_22793 = minecraft.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** rebuildWidgets */
    protected void method_41843() {
        method_37067();
        method_25395(null);
        method_25426();
    }

    /** clearWidgets */
    protected void method_37067() {
        children.clear();
    }

    /** addRenderableWidget */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** children */
    public List<class_339> method_25396() {
        return Collections.unmodifiableList(children);
    }

    /** getFocused */
    public class_339 method_25399() {
        return focused;
    }

    /** setFocused: the old widget loses focus, the new one (if any) gains it. */
    public void method_25395(class_339 widget) {
        if (focused != null) focused.method_25365(false);
        if (widget != null) widget.method_25365(true);
        focused = widget;
    }

    /** removed: called when another screen replaces this one. */
    public void method_25432() {
    }

    /** onClose: returns to no screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** render */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_339 widget : children) {
            widget.method_25394(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen here; the game's Screen first asks shouldCloseOnEsc, so
        // a screen can refuse.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        if (focused != null && focused.method_25404(keyCode, scanCode, modifiers)) return true;
        if (keyCode == GLFW.GLFW_KEY_TAB) {
            moveFocus(method_25442() ? -1 : 1);
            return true;
        }
        return false;
    }

    /** Focuses the next (1) or previous (-1) visible, active widget in the order they were added. */
    private void moveFocus(int step) {
        int n = children.size();
        int from = focused == null ? (step > 0 ? -1 : n) : children.indexOf(focused);
        for (int i = 1; i <= n; i++) {
            class_339 next = children.get(Math.floorMod(from + i * step, n));
            if (next.field_22764 && next.field_22763) {
                method_25395(next);
                return;
            }
        }
    }

    /** charTyped */
    public boolean method_25400(char codePoint, int modifiers) {
        return focused != null && focused.method_25400(codePoint, modifiers);
    }

    /** mouseClicked */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : children) {
            if (widget.method_25402(mouseX, mouseY, button)) {
                method_25395(widget);
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    /** mouseDragged */
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return dragging && focused != null && focused.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    /** mouseReleased */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        boolean wasDragging = dragging;
        dragging = false;
        return wasDragging && focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (class_339 widget : children) {
            if (widget.method_25405(mouseX, mouseY) && widget.method_25401(mouseX, mouseY, scrollX, scrollY)) return true;
        }
        return false;
    }

    /** hasControlDown */
    public static boolean method_25441() {
        return isDown(GLFW.GLFW_KEY_LEFT_CONTROL) || isDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    /** hasShiftDown */
    public static boolean method_25442() {
        return isDown(GLFW.GLFW_KEY_LEFT_SHIFT) || isDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    private static boolean isDown(int key) {
        return class_310.method_1551().field_1774.isKeyDown(key);
    }
}
