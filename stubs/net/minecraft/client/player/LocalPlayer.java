// Stand-in for the game's client-side player (Mojang names), written for this project: messages
// shown to it go to the client's chat, where they can be read back.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** Stand-in only: the player of this client, in no server level. */
    public LocalPlayer(String name) {
        super(null, name);
    }

    /** Adds the message to the chat; an overlay message (the game's action bar) goes there as well. */
    public void displayClientMessage(Component message, boolean overlay) {
        Minecraft.getInstance().gui.getChat().addMessage(message);
    }
}
