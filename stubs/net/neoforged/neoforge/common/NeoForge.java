// Stand-in for NeoForge's NeoForge class, written for this project: holds the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** The game bus: commands, server lifecycle, player and client network events. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private NeoForge() {
    }
}
