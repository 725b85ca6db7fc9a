/*
 * Runs the updater scenario started with status 200 and a null body, and checks that a join posts
 * nothing to chat, that one updater line says no answer, and that the full log holds no
 * stack-trace line.
 */
package me.telnero.catoapi.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CatoClientUpdaterDownTest extends UpdaterScenario {
    @BeforeAll
    static void boot() throws Exception {
        start(200, null);
    }

    @Test
    void logsOneLineAndSaysNothing() {
        join();
        assertEquals(List.of(), chat());
        List<String> logged = updaterLogLines();
        assertEquals(1, logged.size(), logged.toString());
        assertTrue(logged.get(0).contains("no answer"), logged.get(0));
        assertTrue(LOG.toString().lines().noneMatch(line -> line.startsWith("\tat ")), "no stack trace: " + LOG);
    }
}
