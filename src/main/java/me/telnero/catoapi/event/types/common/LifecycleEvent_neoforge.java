/*
 * Holds one listener list each for server start and stop; listeners implement the matching
 * interface, receive the MinecraftServer and run in the order they were registered.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.CatoEvent;

import net.minecraft.server.MinecraftServer;

/**
 * Server lifecycle events, fired by CatoEvents from the loader's own.
 */
public final class LifecycleEvent_neoforge {
    public static final CatoEvent<ServerStarted_neoforge> SERVER_STARTED = new CatoEvent<>();
    public static final CatoEvent<ServerStopped_neoforge> SERVER_STOPPED = new CatoEvent<>();

    private LifecycleEvent_neoforge() {
    }

    @FunctionalInterface
    public interface ServerStarted_neoforge {
        void onServerStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopped_neoforge {
        void onServerStopped(MinecraftServer server);
    }
}
