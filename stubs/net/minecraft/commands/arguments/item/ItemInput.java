// Stand-in for the game's parsed item argument (Mojang names), written for this project: the item alone.
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;

public class ItemInput {
    private final Item item;

    /** Stand-in only. */
    public ItemInput(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
