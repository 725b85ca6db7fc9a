// Stand-in for the game's item (intermediary names; Mojang Item), written for this project: an item is
// known by its id alone; two items with the same id are equal.
package net.minecraft;

public class class_1792 {
    private final class_2960 id;

    /** Stand-in only. */
    public class_1792(class_2960 id) {
        this.id = id;
    }

    /** Stand-in only: the item's registry id. */
    public class_2960 getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1792 i && i.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
