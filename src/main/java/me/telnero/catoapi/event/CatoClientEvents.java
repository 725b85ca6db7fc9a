package me.telnero.catoapi.event;

import me.telnero.catoapi.command.CatoClientCommands_neoforge;

import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge glue, client side: connects the loader's client events to the project's own.
 */
public final class CatoClientEvents {
    private CatoClientEvents() {
    }

    public static void init() {
        // Each time the loader registers client commands, its new dispatcher is handed to
        // CatoClientCommands_neoforge.
        NeoForge.EVENT_BUS.addListener(RegisterClientCommandsEvent.class,
                event -> CatoClientCommands_neoforge.setDispatcher(event.getDispatcher()));
    }
}
