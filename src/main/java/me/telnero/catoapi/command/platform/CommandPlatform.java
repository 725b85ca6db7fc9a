package me.telnero.catoapi.command.platform;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.class_2168;

/**
 * The loader's side of command registration: hands each registered builder the server's
 * command dispatcher.
 */
public interface CommandPlatform {
    /**
     * The Fabric platform runs each builder once per command registration, so a builder may run
     * more than once.
     */
    void registerCommand(Consumer<CommandDispatcher<class_2168>> command);
}
