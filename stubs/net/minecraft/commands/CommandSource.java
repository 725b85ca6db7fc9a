// Stand-in for the game's command output (Mojang names), written for this project: where a command
// source's feedback goes (a player's chat, or whatever the launcher passes for the console).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);

    default boolean acceptsSuccess() {
        return true;
    }

    default boolean acceptsFailure() {
        return true;
    }
}
