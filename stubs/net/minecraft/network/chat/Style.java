// Stand-in for the game's text style (Mojang names): only the colour, which is all this project sets.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style(null);

    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public Style withColor(TextColor color) {
        return new Style(color);
    }

    public TextColor getColor() {
        return color;
    }

    /** A style set on a part wins; what it leaves unset comes from the enclosing part. */
    public Style applyTo(Style parent) {
        return color != null || parent == null ? this : parent;
    }
}
