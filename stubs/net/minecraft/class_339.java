// Stand-in for the game's widget base (intermediary name; Mojang: AbstractWidget), written for this
// project: a rectangle with a message that a screen draws, focuses and hands input to. The input
// methods do nothing here; class_4185 and class_342 answer the ones they use.
package net.minecraft;

/** AbstractWidget */
public abstract class class_339 {
    private int x;
    private int y;
    /** width */
    protected int field_22758;
    /** height */
    protected int field_22759;
    private class_2561 message;
    private boolean focused;
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;

    /** AbstractWidget(x, y, width, height, message) */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** getWidth */
    public int method_25368() {
        return field_22758;
    }

    /** getHeight */
    public int method_25364() {
        return field_22759;
    }

    /** setWidth */
    public void method_25358(int width) {
        this.field_22758 = width;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** isFocused */
    public boolean method_25370() {
        return focused;
    }

    /** setFocused */
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** isMouseOver: left and top edges included, right and bottom excluded. */
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /** render */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (field_22764) method_48579(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /** mouseClicked: a left click on an active widget is taken and goes to method_25348. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** mouseReleased */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged */
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped */
    public boolean method_25400(char codePoint, int modifiers) {
        return false;
    }
}
