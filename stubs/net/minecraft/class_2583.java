// Stand-in for the game's text style (intermediary names): only the colour, which is all this project sets.
package net.minecraft;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null);

    private final class_5251 color;

    private class_2583(class_5251 color) {
        this.color = color;
    }

    /** withColor */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color);
    }

    /** getColor */
    public class_5251 method_10973() {
        return color;
    }

    /** A style set on a part wins; what it leaves unset comes from the enclosing part. */
    public class_2583 applyTo(class_2583 parent) {
        return color != null || parent == null ? this : parent;
    }
}
