/*
 * Checks how a config treats values pushed by a server running in another process. The test starts
 * the launcher with --remote and sends sync packets to its player itself. Server values replace
 * only the synced fields. A packet whose JSON is null, or stopping the launcher, brings back the
 * values loaded from the file.
 */
package me.telnero.catoapi.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import launcher.Launcher;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_neoforge;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/**
 * A client joined to a server in another process (the launcher's --remote): the test plays that
 * server and sends the sync packets itself.
 */
class NeoForgeConfigRemoteTest {
    static final Path FILE = Path.of("config", "cfgremote", "remote.json");

    static TestConfig config;

    @Mod("cfgremote")
    public static class TestMod {
        public TestMod() {
            // Runs when the launcher constructs the mod class whose name the test passes, so
            // config is set only inside Launcher.start. It has no command name and no client
            // command.
            config = new TestConfig(FILE.toString(), null, false);
            config.init();
        }
    }

    /**
     * ratio is not marked for sync, so it shows whether a packet reached past the synced fields.
     */
    static List<Object> state() {
        return List.of(config.name, config.count, config.ratio, config.isSyncedByServer());
    }

    @Test
    void serverValuesHoldUntilAnUnsyncOrLeavingTheServer() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Written before the launcher starts because init in the mod constructor loads these local
        // values.
        Files.writeString(FILE, "{\"name\":\"local\",\"count\":5,\"ratio\":0.75}");
        Launcher.NeoForgeLauncher launcher = (Launcher.NeoForgeLauncher) Launcher.start(
                new String[] {"neoforge", "--remote", TestMod.class.getName()}, new PrintStream(OutputStream.nullOutputStream()));
        ServerPlayer player = launcher.player();
        ConfigSyncPacket_neoforge values = new ConfigSyncPacket_neoforge("remote", "{\"name\":\"server\",\"count\":8,\"ratio\":9}");

        PacketDistributor.sendToPlayer(player, values);
        // name and count take the server's values, while ratio keeps 0.75 despite the packet's 9.
        assertEquals(List.of("server", 8, 0.75, true), state());

        // A null JSON body ends the server's sync and restores the file values.
        PacketDistributor.sendToPlayer(player, new ConfigSyncPacket_neoforge("remote", null));
        assertEquals(List.of("local", 5, 0.75, false), state());

        PacketDistributor.sendToPlayer(player, values);
        launcher.stop();
        // Values sent just before the stop do not survive it.
        assertEquals(List.of("local", 5, 0.75, false), state());
    }
}
