package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

/**
 * Client commands: every builder registered here is handed the client's command dispatcher at
 * each client command registration, and at once the current one when registered after it.
 */
public class CatoClientCommands {
	private static final List<Consumer<CommandDispatcher<FabricClientCommandSource>>> COMMANDS = new ArrayList<>();
	private static CommandDispatcher<FabricClientCommandSource> dispatcher;

	/**
	 * Called by the Fabric start with the dispatcher of the client command registration callback.
	 */
	public static void setDispatcher(CommandDispatcher<FabricClientCommandSource> clientDispatcher) {
		// Stored before the replay so builders registered afterwards get this dispatcher; each
		// call replaces it and runs every builder again.
		dispatcher = clientDispatcher;
		for (Consumer<CommandDispatcher<FabricClientCommandSource>> command : COMMANDS) {
			command.accept(dispatcher);
		}
	}

	public static void register(Consumer<CommandDispatcher<FabricClientCommandSource>> command) {
		COMMANDS.add(command);
		// Before the first registration the builder is only kept for the replay.
		if (dispatcher != null) {
			command.accept(dispatcher);
		}
	}
}
