/*
 * Plays the server side for a Fabric client that the launcher starts with --remote. The test sends
 * ConfigSyncPacket payloads straight to the launcher's player and reads the client config's fields
 * after each one. The mod loads the config from a local file the test writes first. Server values
 * replace those fields until a null-JSON packet or the client's stop puts the local values back.
 */
package me.telnero.catoapi.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import launcher.Launcher;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/**
 * A Fabric client joined to a server in another process (the launcher's --remote): the test plays
 * that server and sends the sync packets itself.
 */
class FabricConfigRemoteTest {
    static final Path FILE = Path.of("config", "cfgfabricremote", "remote.json");

    static FabricTestConfig config;

    public static class TestMod implements ModInitializer {
        @Override
        public void onInitialize() {
            config = new FabricTestConfig(FILE.toString(), null, false);
            config.init();
        }
    }

    static List<Object> state() {
        // Name, count, ratio and the synced flag, collected as one list so each step is a single
        // comparison.
        return List.of(config.name, config.count, config.ratio, config.isSyncedByServer());
    }

    @Test
    void serverValuesHoldUntilAnUnsyncOrLeavingTheServer() throws Exception {
        Files.createDirectories(FILE.getParent());
        // The local values are "local", 5 and 0.75; these are what must come back after an unsync.
        Files.writeString(FILE, "{\"name\":\"local\",\"count\":5,\"ratio\":0.75}");
        Launcher.FabricLauncher launcher = (Launcher.FabricLauncher) Launcher.start(
                new String[] {"fabric", "--remote", TestMod.class.getName()}, new PrintStream(OutputStream.nullOutputStream()));
        class_3222 player = launcher.player();
        // The server's ratio of 9 never shows up: ratio stays at its local 0.75 while name and
        // count take 8 and "server".
        ConfigSyncPacket values = new ConfigSyncPacket("remote", "{\"name\":\"server\",\"count\":8,\"ratio\":9}");

        ServerPlayNetworking.send(player, values);
        assertEquals(List.of("server", 8, 0.75, true), state());

        // A packet with null JSON clears the server values and the synced flag.
        ServerPlayNetworking.send(player, new ConfigSyncPacket("remote", null));
        assertEquals(List.of("local", 5, 0.75, false), state());

        ServerPlayNetworking.send(player, values);
        // Leaving with values still applied also restores the local ones.
        launcher.stop();
        assertEquals(List.of("local", 5, 0.75, false), state());
    }
}
