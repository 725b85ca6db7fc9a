/*
 * Collects server command builders and passes them to the installed CommandPlatform, queueing them
 * while no platform is set.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.CommandBuilder;
import me.telnero.catoapi.command.platform.CommandPlatform;

import net.minecraft.class_2168;

public class CatoCommands {
	private static CommandPlatform platform;
	private static final List<Consumer<CommandDispatcher<class_2168>>> PENDING_COMMANDS = new ArrayList<>();

	public static void setPlatform(CommandPlatform cmdPlatform) {
		platform = cmdPlatform;
		// A null platform leaves the queue as it is; otherwise the queue is flushed in order and
		// cleared, so no builder is handed over twice.
		if (platform != null) {
			for (Consumer<CommandDispatcher<class_2168>> builder : PENDING_COMMANDS) {
				platform.registerCommand(builder);
			}
			PENDING_COMMANDS.clear();
		}
	}

	public static CommandPlatform getPlatform() {
		return platform;
	}

	public static CommandBuilder create(String name) {
		return CommandBuilder.create(name);
	}

	public static void register(Consumer<CommandDispatcher<class_2168>> commandBuilder) {
		// Once a platform is set, builders skip the queue entirely.
		if (platform != null) {
			platform.registerCommand(commandBuilder);
		} else {
			PENDING_COMMANDS.add(commandBuilder);
		}
	}
}
