/*
 * Runs the updater scenario with an HTTP 429 status over a body listing a 9.0.0 release, and
 * checks that a join says nothing in chat and logs one line naming the status.
 */
package me.telnero.catoapi.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CatoClientUpdaterRefusedTest extends UpdaterScenario {
    @BeforeAll
    static void boot() throws Exception {
        // A refusal whose body would otherwise announce an update.
        start(429, versions("9.0.0", "release"));
    }

    @Test
    void logsOneLineAndSaysNothing() {
        join();
        assertEquals(List.of(), chat());
        List<String> logged = updaterLogLines();
        assertEquals(1, logged.size(), logged.toString());
        assertTrue(logged.get(0).contains("HTTP 429"), logged.get(0));
    }
}
