package me.telnero.catoapi;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.command.platform.CommandPlatform;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;

/**
 * Fabric start (the main and client entry points in fabric.mod.json): connects Fabric's callbacks
 * to the Fabric-flavoured classes.
 */
public class CatoAPIMod implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitialize() {
        CatoCommands.setPlatform(new FabricCommandPlatform());
    }

    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) -> CatoClientCommands.setDispatcher(dispatcher));
    }

    /**
     * Keeps every builder and hands it the dispatcher of each command registration, and at once
     * the current one when it comes after a registration.
     */
    private static final class FabricCommandPlatform implements CommandPlatform {
        private final List<Consumer<CommandDispatcher<class_2168>>> commands = new ArrayList<>();
        private CommandDispatcher<class_2168> dispatcher;

        FabricCommandPlatform() {
            CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
                this.dispatcher = dispatcher;
                commands.forEach(command -> command.accept(dispatcher));
            });
        }

        @Override
        public void registerCommand(Consumer<CommandDispatcher<class_2168>> command) {
            commands.add(command);
            if (dispatcher != null) command.accept(dispatcher);
        }
    }
}
