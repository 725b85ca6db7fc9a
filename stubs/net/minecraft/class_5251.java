// Stand-in for the game's text colour (intermediary names): not the game, only what this project calls.
package net.minecraft;

public final class class_5251 {
    private final int value;

    private class_5251(int value) {
        this.value = value;
    }

    /** fromRgb */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb & 0xFFFFFF);
    }

    /** getValue */
    public int method_27716() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.format("#%06X", value);
    }
}
