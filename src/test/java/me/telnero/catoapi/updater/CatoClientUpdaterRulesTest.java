/*
 * Checks the updater's two static rules without a server: compareVersions orders version strings,
 * and newerVersion takes a JSON list built by UpdaterScenario.versions and returns the version to
 * announce, or null.
 */
package me.telnero.catoapi.updater;

import static me.telnero.catoapi.updater.CatoClientUpdater_neoforge.compareVersions;
import static me.telnero.catoapi.updater.CatoClientUpdater_neoforge.newerVersion;
import static me.telnero.catoapi.updater.UpdaterScenario.versions;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CatoClientUpdaterRulesTest {
    @Test
    void ordersVersionsBySemVerPrecedence() {
        assertTrue(compareVersions("1.3.2", "1.3.1") > 0);
        assertTrue(compareVersions("1.10.0", "1.9.9") > 0, "numbers, not text");
        assertTrue(compareVersions("1.3.1", "1.3.1-beta") > 0, "a release outranks its pre-release");
        assertTrue(compareVersions("1.3.1-beta", "1.3.0") > 0);
        assertTrue(compareVersions("1.3.1-beta.10", "1.3.1-beta.9") > 0);
        assertTrue(compareVersions("1.3.1-rc.1", "1.3.1-beta.2") > 0);
        assertTrue(compareVersions("1.3.1-beta.1", "1.3.1-beta") > 0);
        assertTrue(compareVersions("1.2.9", "v1.3") < 0);
        assertEquals(0, compareVersions("1.3", "1.3.0"));
        assertEquals(0, compareVersions("1.3.1-beta+mc1.21.6", "1.3.1-beta"), "build metadata is ignored");
        assertThrows(IllegalArgumentException.class, () -> compareVersions("latest", "1.0"));
    }

    @Test
    void tellsOnlyAboutANewerNewestVersion() {
        assertEquals("1.4.0", newerVersion(versions("1.4.0", "release", "1.3.0", "release"), "1.3.1", false));
        assertNull(newerVersion(versions("1.3.1", "release"), "1.3.1", false), "equal");
        assertNull(newerVersion(versions("1.3.0", "release", "1.4.0", "release"), "1.3.1", false), "the newest one is older");
        assertNull(newerVersion(versions("1.3.1-beta", "beta"), "1.3.1-beta", true), "equal beta");
        assertNull(newerVersion("[]", "1.3.1", true));
    }

    @Test
    void countsPreReleasesOnlyWithTheFlag() {
        String list = versions("1.4.0-alpha", "alpha", "1.3.2-beta", "beta", "1.3.1", "release");
        assertNull(newerVersion(list, "1.3.1", false));
        assertEquals("1.4.0-alpha", newerVersion(list, "1.3.1", true));
        assertEquals("1.3.1", newerVersion(list, "1.3.1-beta", false));
    }

    @Test
    void refusesBadData() {
        assertThrows(RuntimeException.class, () -> newerVersion("{\"error\":\"not_found\"}", "1.0", false));
        assertThrows(RuntimeException.class, () -> newerVersion("<html>", "1.0", false));
        assertThrows(RuntimeException.class, () -> newerVersion("[{\"version_type\":\"release\"}]", "1.0", false));
        assertThrows(RuntimeException.class, () -> newerVersion(versions("latest", "release"), "1.0", false));
    }
}
