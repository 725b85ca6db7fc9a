// Stand-in for the game's language table (Mojang names): reads assets/<namespace>/lang/en_us.json
// from the class path, for every namespace a key could belong to.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> entries = new ConcurrentHashMap<>();
    private final Set<String> loadedNamespaces = new HashSet<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        for (String part : key.split("\\.")) load(part);
        return entries.getOrDefault(key, fallback);
    }

    private synchronized void load(String namespace) {
        if (!loadedNamespaces.add(namespace)) return;
        try {
            Enumeration<URL> files = Language.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        entries.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // A language file that cannot be read or parsed throws here, so the lookup fails. The
            // game's default language only logs such an error and goes on.
            throw new IllegalStateException("Cannot read the language file of " + namespace, e);
        }
    }
}
