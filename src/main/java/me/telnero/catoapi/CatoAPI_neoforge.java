/*
 * Runs the mod's startup. Common event and config-sync packet setup runs on every side. Config,
 * config screen and updater registration run only when CatoEnv reports a client. The constant ID
 * and name are reused as the logger name, the config screen key and the updater identity.
 */
package me.telnero.catoapi;

import me.telnero.catoapi.config.CatoAPIConfig_neoforge;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_neoforge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.network.CatoNetwork_neoforge;
import me.telnero.catoapi.updater.CatoClientUpdater_neoforge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CatoAPI_neoforge {
    public static final String MOD_ID = "catoapi";
    public static final String MOD_NAME = "CatoAPI";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    public static void init() {
        CatoEvents.init();
        CatoNetwork_neoforge.register(ConfigSyncPacket_neoforge.class);
        // Inside this block the config is initialised before its screen is registered, and the
        // updater is registered last.
        if (CatoEnv.isClient()) {
            CatoClientEvents.init();
            CatoAPIConfig_neoforge.INSTANCE.init();
            CatoAPIConfig_neoforge.INSTANCE.registerScreen(MOD_ID);
            CatoClientUpdater_neoforge.registerModrinth(MOD_ID, MOD_NAME, false);
        }
    }
}
