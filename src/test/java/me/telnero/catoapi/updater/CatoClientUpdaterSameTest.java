package me.telnero.catoapi.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CatoClientUpdaterSameTest extends UpdaterScenario {
    @BeforeAll
    static void boot() throws Exception {
        // The installed beta itself, and an older release (the newest one that counts).
        start(200, versions("1.3.1-beta+1.21.6", "beta", "1.3.0", "release", "1.2.0", "release"));
    }

    @Test
    void saysNothing() {
        join();
        assertEquals(List.of(), chat());
        assertEquals(List.of(), updaterLogLines());
        // The join after startup must not query the server again: only the startup check ever
        // reached it.
        assertEquals(1, QUERIES.size());
    }
}
