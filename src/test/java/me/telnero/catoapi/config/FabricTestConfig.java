/*
 * Mirrors TestConfig's thirteen @ConfigField fields and their defaults on CatoConfig. The command
 * name and client-command flag are fixed at construction. canSync reports a public syncing flag,
 * and hasConfigScreen always answers true.
 */
package me.telnero.catoapi.config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.config.TestConfig.Mode;
import me.telnero.catoapi.config.TestConfig.Owner;
import me.telnero.catoapi.config.TestConfig.Point;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.annotation.ConfigSync;

/** TestConfig's fields on the Fabric-flavoured CatoConfig. */
public class FabricTestConfig extends CatoConfig {
    @ConfigField @ConfigSync public String name = "cato";
    @ConfigField @ConfigSync public int count = 3;
    @ConfigField public long big = 5_000_000_000L;
    @ConfigField public double ratio = 0.5;
    @ConfigField public float scale = 1.5f;
    @ConfigField public boolean enabled = true;
    @ConfigField public Mode mode = Mode.EASY;
    @ConfigField public List<String> tags = new ArrayList<>(List.of("a", "b"));
    @ConfigField public Map<String, Integer> limits = new LinkedHashMap<>(Map.of("x", 1));
    @ConfigField public Point origin = new Point(1, 2);
    @ConfigField public Owner owner = new Owner();
    /**
     * Marked with category "gfx". In the NeoForge tests the same marking stores this value as
     * quality inside a gfx object in the file.
     */
    @ConfigField @ConfigCategory("gfx") public int gfx_quality = 2;
    @ConfigField public BigDecimal price = BigDecimal.ONE;

    /**
     * canSync returns this flag as it is. Volatile so that a write from one thread is seen by
     * whichever thread calls canSync.
     */
    public volatile boolean syncing = true;
    private final String commandName;
    private final boolean clientCommand;

    /**
     * commandName is kept as given, null included, and getCommandName returns it unchanged.
     */
    public FabricTestConfig(String path, String commandName, boolean clientCommand) {
        super(path);
        this.commandName = commandName;
        this.clientCommand = clientCommand;
    }

    @Override
    protected String getCommandName() {
        return commandName;
    }

    @Override
    protected boolean isClientCommand() {
        return clientCommand;
    }

    @Override
    protected boolean canSync() {
        return syncing;
    }

    @Override
    protected boolean hasConfigScreen() {
        return true;
    }
}
