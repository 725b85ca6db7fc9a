/*
 * Connects Fabric's loader callbacks to the mod's own events and registries. The main entry point
 * installs a command platform, forwards server start, server stop and player join to the
 * LifecycleEvent and PlayerEvent listeners, and registers the config sync packet with CatoNetwork.
 * The client entry point passes each client command dispatcher to CatoClientCommands and registers
 * the packet's client handling.
 */
package me.telnero.catoapi;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.command.platform.CommandPlatform;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.event.types.common.LifecycleEvent;
import me.telnero.catoapi.event.types.common.PlayerEvent;
import me.telnero.catoapi.network.CatoNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;

/**
 * Fabric start (the main and client entry points in fabric.mod.json): connects Fabric's callbacks
 * to the Fabric-flavoured classes.
 */
public class CatoAPIMod implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitialize() {
        // Runs before anything else so that builders already queued in CatoCommands move into the
        // platform, which holds them until a registration callback supplies a dispatcher.
        CatoCommands.setPlatform(new FabricCommandPlatform());
        ServerLifecycleEvents.SERVER_STARTED.register(
                server -> LifecycleEvent.SERVER_STARTED.fire(listener -> listener.onServerStarted(server)));
        ServerLifecycleEvents.SERVER_STOPPED.register(
                server -> LifecycleEvent.SERVER_STOPPED.fire(listener -> listener.onServerStopped(server)));
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> PlayerEvent.PLAYER_JOIN.fire(listener -> listener.onPlayerJoin(handler.field_14140)));
        // The sync packet's type is registered on every side, its client handling on the client.
        CatoNetwork.register(ConfigSyncPacket.class);
    }

    @Override
    public void onInitializeClient() {
        // Fires on each client command registration, and CatoClientCommands replays every stored
        // client builder against the new dispatcher.
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) -> CatoClientCommands.setDispatcher(dispatcher));
        CatoNetwork.registerClient(ConfigSyncPacket.class);
    }

    /**
     * Keeps every builder and hands it the dispatcher of each command registration, and at once
     * the current one when it comes after a registration.
     */
    private static final class FabricCommandPlatform implements CommandPlatform {
        /**
         * Every builder registered so far, in order; none is ever removed, so each later callback
         * replays all of them.
         */
        private final List<Consumer<CommandDispatcher<class_2168>>> commands = new ArrayList<>();
        /**
         * Null until the first registration callback, then the latest dispatcher.
         */
        private CommandDispatcher<class_2168> dispatcher;

        FabricCommandPlatform() {
            CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
                this.dispatcher = dispatcher;
                // Replays the whole list, so builders added before this callback and builders
                // added after an earlier one both reach the new dispatcher.
                commands.forEach(command -> command.accept(dispatcher));
            });
        }

        @Override
        public void registerCommand(Consumer<CommandDispatcher<class_2168>> command) {
            commands.add(command);
            // A known dispatcher gets the builder at once; the builder also stays listed for later
            // callbacks.
            if (dispatcher != null) command.accept(dispatcher);
        }
    }
}
