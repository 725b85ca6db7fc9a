package me.telnero.catoapi.config;

/**
 * CatoAPI's own config, config/catoapi.json, with a screen in the mod list.
 */
public class CatoAPIConfig_neoforge extends CatoConfig_neoforge {
    /**
     * Created when the class loads, so exactly one instance exists for config/catoapi.json.
     */
    public static final CatoAPIConfig_neoforge INSTANCE = new CatoAPIConfig_neoforge();

    private CatoAPIConfig_neoforge() {
        super("config/catoapi.json");
    }

    @Override
    protected boolean hasConfigScreen() {
        // true is what offers a config screen for this config in the mod list.
        return true;
    }
}
