package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;

/**
 * Client commands: every builder registered here is handed the client's command dispatcher at
 * each client command registration, and at once the current one when registered after it.
 */
public class CatoClientCommands_neoforge {
	private static final List<Consumer<CommandDispatcher<CommandSourceStack>>> COMMANDS = new ArrayList<>();
	private static CommandDispatcher<CommandSourceStack> dispatcher;

	/**
	 * Called by CatoClientEvents with the dispatcher of the loader's client command registration.
	 */
	public static void setDispatcher(CommandDispatcher<CommandSourceStack> clientDispatcher) {
		// Stored before the replay so later builders get this dispatcher; each call replaces it
		// and runs every builder again.
		dispatcher = clientDispatcher;
		for (Consumer<CommandDispatcher<CommandSourceStack>> command : COMMANDS) {
			command.accept(dispatcher);
		}
	}

	public static void register(Consumer<CommandDispatcher<CommandSourceStack>> command) {
		COMMANDS.add(command);
		// Before the first registration the builder is only kept for the replay.
		if (dispatcher != null) {
			command.accept(dispatcher);
		}
	}
}
