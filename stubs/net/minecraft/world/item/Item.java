// Stand-in for the game's item (Mojang names), written for this project: an item is known by its id
// alone; two items with the same id are equal.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    private final ResourceLocation id;

    /** Stand-in only. */
    public Item(ResourceLocation id) {
        this.id = id;
    }

    /** Stand-in only: the item's registry id. */
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item i && i.id.equals(id);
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
