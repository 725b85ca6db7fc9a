/*
 * Bridges NeoForge events into the project's own. init installs the command platform, then
 * forwards server start and stop to LifecycleEvent_neoforge and server-side player logins to
 * PlayerEvent_neoforge. The platform collects command builders and replays them onto each
 * dispatcher the loader hands out.
 */
package me.telnero.catoapi.event;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.CatoCommands_neoforge;
import me.telnero.catoapi.command.platform.CommandPlatform_neoforge;
import me.telnero.catoapi.event.types.common.LifecycleEvent_neoforge;
import me.telnero.catoapi.event.types.common.PlayerEvent_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/**
 * NeoForge glue, both sides: connects the loader's events to the project's own.
 */
public final class CatoEvents {
    private CatoEvents() {
    }

    public static void init() {
        // Constructing the platform subscribes it to RegisterCommandsEvent, so init must run
        // before commands are first registered for builders to reach that dispatcher.
        CatoCommands_neoforge.setPlatform(new NeoForgeCommandPlatform());
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class,
                event -> LifecycleEvent_neoforge.SERVER_STARTED.fire(listener -> listener.onServerStarted(event.getServer())));
        NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class,
                event -> LifecycleEvent_neoforge.SERVER_STOPPED.fire(listener -> listener.onServerStopped(event.getServer())));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> {
            // Only server players fire PLAYER_JOIN; any other entity in this event is ignored.
            if (event.getEntity() instanceof ServerPlayer player) {
                PlayerEvent_neoforge.PLAYER_JOIN.fire(listener -> listener.onPlayerJoin(player));
            }
        });
    }

    /**
     * Keeps every builder and hands it the dispatcher of each command registration, and at once
     * the current one when it comes after a registration.
     */
    private static final class NeoForgeCommandPlatform implements CommandPlatform_neoforge {
        private final List<Consumer<CommandDispatcher<CommandSourceStack>>> commands = new ArrayList<>();
        /**
         * The dispatcher from the latest registration event; it stays null until the first one
         * arrives.
         */
        private CommandDispatcher<CommandSourceStack> dispatcher;

        NeoForgeCommandPlatform() {
            NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> {
                dispatcher = event.getDispatcher();
                // Every kept builder runs again on each new dispatcher, since each registration
                // brings a fresh dispatcher.
                commands.forEach(command -> command.accept(dispatcher));
            });
        }

        @Override
        public void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> command) {
            commands.add(command);
            // A builder added late runs at once on the latest dispatcher and is still kept for
            // later registrations.
            if (dispatcher != null) command.accept(dispatcher);
        }
    }
}
