/*
 * Holds one listener list each for server start and stop; listeners implement the matching
 * interface, receive the server and run in the order they were registered.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.CatoEvent;

import net.minecraft.server.MinecraftServer;

/**
 * Server lifecycle events, fired by the Fabric start (CatoAPIMod) from Fabric API callbacks.
 */
public final class LifecycleEvent {
    public static final CatoEvent<ServerStarted> SERVER_STARTED = new CatoEvent<>();
    public static final CatoEvent<ServerStopped> SERVER_STOPPED = new CatoEvent<>();

    private LifecycleEvent() {
    }

    @FunctionalInterface
    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
