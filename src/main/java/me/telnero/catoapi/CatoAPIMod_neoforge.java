package me.telnero.catoapi;

import net.neoforged.fml.common.Mod;

/**
 * NeoForge start: the loader constructs this class once.
 */
@Mod(CatoAPI_neoforge.MOD_ID)
public class CatoAPIMod_neoforge {
    public CatoAPIMod_neoforge() {
        // All NeoForge setup goes through CatoAPI_neoforge.init, run during construction.
        CatoAPI_neoforge.init();
    }
}
