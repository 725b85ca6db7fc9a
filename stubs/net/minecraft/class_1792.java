// Stand-in for the game's item (intermediary names; Mojang Item), written for this project: an item is
// known by its id alone.
package net.minecraft;

public class class_1792 {
    private final class_2960 id;

    /** Stand-in only. */
    public class_1792(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
