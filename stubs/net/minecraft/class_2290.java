// Stand-in for the game's parsed item argument (intermediary names; Mojang ItemInput), written for
// this project: the item alone.
package net.minecraft;

public class class_2290 {
    private final class_1792 item;

    /** Stand-in only. */
    public class_2290(class_1792 item) {
        this.item = item;
    }

    /** getItem */
    public class_1792 method_9785() {
        return item;
    }
}
