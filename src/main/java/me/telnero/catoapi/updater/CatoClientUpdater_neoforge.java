package me.telnero.catoapi.updater;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.env.CatoEnv;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Tells the player in chat, when they join a world, that a newer version of a registered mod is
 * published on Modrinth. Each mod is checked once, off the game thread, when it registers.
 */
public final class CatoClientUpdater_neoforge {
    /** System property holding the base address of Modrinth's API; read when a check starts. */
    public static final String BASE_PROPERTY = "catoapi.updater.modrinth";
    public static final String DEFAULT_BASE = "https://api.modrinth.com";
    private static final Duration TIMEOUT = Duration.ofSeconds(10);
    /** Release numbers, then an optional pre-release after '-' and build metadata after '+'. */
    private static final Pattern VERSION = Pattern.compile("v?(\\d+(?:\\.\\d+)*)(?:-([0-9A-Za-z.-]+))?(?:\\+.*)?");
    /**
     * Entries are added under the class lock and read on other threads without locking; iteration
     * walks a snapshot and never throws on concurrent adds.
     */
    private static final List<Check> CHECKS = new CopyOnWriteArrayList<>();
    /**
     * Built by the first registration on a client, under the class lock. The same branch adds the
     * join listener, so that listener is added only once.
     */
    private static HttpClient client;

    private CatoClientUpdater_neoforge() {
    }

    /** One registered mod. The answer is the newer version, or null when there is none to tell. */
    private static final class Check {
        final String modId;
        final String modName;
        final String installed;
        /**
         * Completed exactly once, in finish.
         */
        final CompletableFuture<String> answer = new CompletableFuture<>();
        /** Read and written on the game thread only. */
        boolean told;
        /** Set once the answer is handed to the game thread. */
        volatile boolean handedOver;

        Check(String modId, String modName, String installed) {
            this.modId = modId;
            this.modName = modName;
            this.installed = installed;
        }
    }

    /**
     * Checks the Modrinth project {@code modId} for a NeoForge version newer than the installed one
     * and tells the player once, when the answer comes or at the first world join after it. Failures are logged
     * in one line and otherwise ignored. Does nothing on a dedicated server.
     *
     * @param includePreReleases whether beta and alpha versions count as updates; with false only
     *                           versions published as releases do
     */
    public static synchronized void registerModrinth(String modId, String modName, boolean includePreReleases) {
        // On a dedicated server this returns before any HTTP client or listener is made.
        if (!CatoEnv.isClient()) return;
        String installed = ModList.get().getModContainerById(modId)
                .map(container -> container.getModInfo().getVersion().toString()).orElse(null);
        // An installed version the pattern rejects would make every comparison throw, so the check
        // is skipped with one warning. For example, "1.0.0" is checked and "1.0.0.beta" is
        // skipped.
        if (installed == null || !VERSION.matcher(installed).matches()) {
            CatoAPI_neoforge.LOG.warn("Update check for {} skipped: installed version {} is not comparable", modName, installed);
            return;
        }
        if (client == null) {
            client = HttpClient.newBuilder().connectTimeout(TIMEOUT).followRedirects(HttpClient.Redirect.NORMAL).build();
            NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, CatoClientUpdater_neoforge::onJoin);
        }
        // The check is listed before the request starts, so tell and answered see it even if the
        // answer comes at once.
        Check check = new Check(modId, modName, installed);
        CHECKS.add(check);
        // Trailing slashes are stripped from the base so the path is not doubled. The filters are
        // URL-encoded JSON arrays. With no minecraft container, the game_versions filter is left
        // out.
        String url = System.getProperty(BASE_PROPERTY, DEFAULT_BASE).replaceAll("/+$", "")
                + "/v2/project/" + modId + "/version?loaders=" + jsonArray("neoforge")
                + ModList.get().getModContainerById("minecraft")
                        .map(game -> "&game_versions=" + jsonArray(game.getModInfo().getVersion().toString())).orElse("");
        try {
            // A malformed address makes URI.create or the builder throw. The catch below still
            // gives the check its answer.
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT)
                    .header("User-Agent", "telnero/catoapi update check (" + modId + " " + installed + ")").GET().build();
            // whenComplete passes either a response or an error, never both, so finish runs once
            // for this check.
            client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                    .whenComplete((response, error) -> finish(check, url, response, error, includePreReleases));
        } catch (RuntimeException badAddress) {
            // This takes the same path as a failed request: a warning, a null answer, and the
            // check still marked as handed over.
            finish(check, url, null, badAddress, includePreReleases);
        }
    }

    private static String jsonArray(String value) {
        // Example: the value neoforge becomes %5B%22neoforge%22%5D.
        return URLEncoder.encode("[\"" + value + "\"]", StandardCharsets.UTF_8);
    }

    /** Runs once per check, off the game thread: logs one line at most, then hands the answer over. */
    private static void finish(Check check, String url, HttpResponse<String> response, Throwable error, boolean includePreReleases) {
        String newer = null;
        try {
            if (error != null) {
                // Failures from sendAsync may come wrapped in CompletionException; unwrapping it
                // logs the real cause.
                Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
                CatoAPI_neoforge.LOG.warn("Update check for {} failed: no answer from {} ({})", check.modName, url, oneLine(cause));
            } else if (response.statusCode() != 200) {
                CatoAPI_neoforge.LOG.warn("Update check for {} failed: {} answered HTTP {}", check.modName, url, response.statusCode());
            } else {
                // Malformed JSON, missing fields or an unparsable remote version throw here and
                // are logged below as bad data.
                newer = newerVersion(response.body(), check.installed, includePreReleases);
                if (newer != null) {
                    CatoAPI_neoforge.LOG.info("Update check for {}: {} is available (installed {})", check.modName, newer, check.installed);
                }
            }
        } catch (RuntimeException badData) {
            CatoAPI_neoforge.LOG.warn("Update check for {} failed: bad data from {} ({})", check.modName, url, oneLine(badData));
        } finally {
            // Because this is in finally, the answer is completed even when logging or parsing
            // threw, so no check stays pending.
            check.answer.complete(newer);
            // A player already in a world hears it at once, on the game thread.
            Minecraft.getInstance().execute(() -> tell(Minecraft.getInstance().player));
            // This is set only after the tell has been queued, so answered reporting true means
            // the game-thread tell is already scheduled.
            check.handedOver = true;
        }
    }

    private static String oneLine(Throwable error) {
        // Collapsing all whitespace keeps a multi-line exception text to one log line.
        return error.toString().replaceAll("\\s+", " ");
    }

    private static void onJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Answers that came before this join are told now.
        tell(event.getPlayer());
    }

    /** Tells the player, on the game thread, of each answer that has come and was not told yet. */
    private static void tell(LocalPlayer player) {
        // With no player yet, answers stay untold until onJoin.
        if (player == null) return;
        for (Check check : CHECKS) {
            // getNow(null) never blocks: a pending check reads as null and is skipped this time.
            String newer = check.answer.getNow(null);
            // told stops a second message, since both the queued tell and each later join come
            // here. A failed check has a null answer and is never told.
            if (newer != null && !check.told) {
                check.told = true;
                player.displayClientMessage(Component.literal(check.modName + " " + newer + " is available (installed: "
                        + check.installed + "): https://modrinth.com/mod/" + check.modId), false);
            }
        }
    }

    /** Test hook: whether the check of the mod has had its answer (or its failure). */
    static boolean answered(String modId) {
        // This uses handedOver rather than answer.isDone, because the answer completes before the
        // game-thread tell is queued.
        return CHECKS.stream().anyMatch(check -> check.modId.equals(modId) && check.handedOver);
    }

    /**
     * The version to tell about, or null. Rule: the newest eligible version, the first in the list
     * (the API lists newest first), is an update when it ranks above the installed one (see
     * compareVersions); an equal or older one says nothing. Throws on data that is not a version list.
     */
    static String newerVersion(String json, String installed, boolean includePreReleases) {
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject version = element.getAsJsonObject();
            // Without pre-releases, non-release entries are skipped, so the first release in the
            // list decides.
            if (!includePreReleases && !"release".equals(text(version, "version_type"))) continue;
            String number = text(version, "version_number");
            // Only the first eligible entry is compared; the loop never goes past it.
            return compareVersions(number, installed) > 0 ? number : null;
        }
        // An empty list, or one with no eligible entry, tells nothing.
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A JSON null is not a primitive, so a null field throws just like a missing one.
        if (value == null || !value.isJsonPrimitive()) throw new IllegalArgumentException("no " + key + " in " + object);
        return value.getAsString();
    }

    /**
     * SemVer precedence: release numbers compare numerically (missing trailing parts count as 0), a
     * release ranks above its pre-releases, pre-release parts compare numerically when both are
     * numbers and as text otherwise; build metadata after '+' and a leading 'v' are ignored. Throws
     * IllegalArgumentException for text that is no such version.
     */
    static int compareVersions(String a, String b) {
        Matcher x = parse(a);
        Matcher y = parse(b);
        // Trailing zero parts are stripped: "1.2.0" and "1.2" both become "1.2" and compare equal,
        // and "1.0.0" becomes "1".
        int c = compareParts(x.group(1).replaceAll("(\\.0+)+$", ""), y.group(1).replaceAll("(\\.0+)+$", ""));
        if (c != 0 || x.group(2) == null || y.group(2) == null) {
            // When the numbers are equal and a pre-release is missing, the side without one ranks
            // higher: "1.0" against "1.0-beta" gives 1. With neither present the result is 0.
            return c != 0 ? c : Boolean.compare(x.group(2) == null, y.group(2) == null);
        }
        // Both sides have a pre-release: "beta.2" against "beta.10" compares 2 with 10 and gives a
        // negative value.
        return compareParts(x.group(2), y.group(2));
    }

    private static Matcher parse(String version) {
        Matcher matcher = VERSION.matcher(version);
        if (!matcher.matches()) throw new IllegalArgumentException("not a version: " + version);
        return matcher;
    }

    /** Dot-separated parts in turn; numbers rank below text; of two lists equal so far, the shorter is lower. */
    private static int compareParts(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            boolean xNumber = x[i].matches("\\d+");
            boolean yNumber = y[i].matches("\\d+");
            // BigInteger compares numeric parts of any length without overflow, and "007" equals
            // "7". A number ranks below text, so "1" is lower than "alpha". Case is ignored, so
            // "Beta" equals "beta".
            int c = xNumber && yNumber ? new BigInteger(x[i]).compareTo(new BigInteger(y[i]))
                    : xNumber != yNumber ? (xNumber ? -1 : 1) : x[i].compareToIgnoreCase(y[i]);
            if (c != 0) return c;
        }
        // Of two lists equal so far, the shorter one is lower: "alpha" ranks below "alpha.1".
        return Integer.compare(x.length, y.length);
    }
}
