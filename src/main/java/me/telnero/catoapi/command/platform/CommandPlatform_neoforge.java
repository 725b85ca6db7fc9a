package me.telnero.catoapi.command.platform;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;

/**
 * The loader's side of command registration: hands each registered builder the server's
 * command dispatcher.
 */
public interface CommandPlatform_neoforge {
    /**
     * Takes a builder to run against the server dispatcher, as CommandPlatform does on Fabric.
     */
    void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> command);
}
