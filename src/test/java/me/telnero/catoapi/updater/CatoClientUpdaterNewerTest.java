package me.telnero.catoapi.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CatoClientUpdaterNewerTest extends UpdaterScenario {
    @BeforeAll
    static void boot() throws Exception {
        // The game's own entry, as the real loader lists it: its version narrows the query.
        ModList.get().addMod(new ModContainer("minecraft", "Minecraft", "1.21.6"));
        // The beta on top does not count (CatoAPI passes false); the release below it does.
        start(200, versions("1.4.0-beta", "beta", "1.3.1", "release", "1.3.1-beta", "beta", "1.3.0", "release"));
    }

    @Test
    void tellsThePlayerOnceAndLogsIt() {
        List<String> said = chat();
        // One message only, and a later join must not repeat it.
        assertEquals(1, said.size(), said.toString());
        assertTrue(said.get(0).contains("CatoAPI 1.3.1 is available (installed: 1.3.1-beta)"), said.get(0));
        join();
        assertEquals(said, chat(), "told again on a second join");
        List<String> logged = updaterLogLines();
        assertEquals(1, logged.size(), logged.toString());
        assertTrue(logged.get(0).contains("1.3.1 is available"), logged.get(0));
    }

    @Test
    void asksOnceForNeoForgeVersionsOfTheGameVersion() {
        // URL-encoded JSON arrays, loaders=["neoforge"] and game_versions=["1.21.6"]; a single
        // entry means exactly one request.
        assertEquals(List.of("loaders=%5B%22neoforge%22%5D&game_versions=%5B%221.21.6%22%5D"), QUERIES);
    }
}
