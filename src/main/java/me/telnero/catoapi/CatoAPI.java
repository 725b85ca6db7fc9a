package me.telnero.catoapi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric flavour of CatoAPI_neoforge's constants; the Fabric start is CatoAPIMod.
 */
public final class CatoAPI {
    public static final String MOD_ID = "catoapi";
    public static final String MOD_NAME = "CatoAPI";
    /**
     * The logger is named after MOD_NAME, not MOD_ID.
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Private so this constants holder is never instantiated.
     */
    private CatoAPI() {
    }
}
