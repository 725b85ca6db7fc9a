package me.telnero.catoapi.updater;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import launcher.Launcher;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterAll;

/**
 * One scenario per test class (the launcher starts once per JVM): a local Modrinth answering from
 * data the test made, the mod started through the launcher, its check awaited.
 */
abstract class UpdaterScenario {
    /**
     * The server's handler thread writes this while the test thread reads it, hence a thread-safe
     * list.
     */
    static final List<String> QUERIES = new CopyOnWriteArrayList<>();
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static final PrintStream ERR = System.err;
    static HttpServer server;
    static Launcher launcher;

    /** A version list as Modrinth gives it, newest first: pairs of version_number and version_type. */
    static String versions(String... numberAndType) {
        StringBuilder json = new StringBuilder("[");
        // Arguments come in pairs; an odd count throws ArrayIndexOutOfBoundsException when the
        // last type is read.
        for (int i = 0; i < numberAndType.length; i += 2) {
            // Each pair gets a lower publish day than the one before (pair 0 day 9, pair 1 day 8),
            // keeping the list newest first; from the tenth pair on, the day is no longer valid.
            json.append(i == 0 ? "" : ",").append("{\"version_number\":\"").append(numberAndType[i])
                    .append("\",\"version_type\":\"").append(numberAndType[i + 1])
                    .append("\",\"date_published\":\"2025-06-0").append(9 - i / 2).append("T12:00:00Z\",\"loaders\":[\"neoforge\"]}");
        }
        return json.append("]").toString();
    }

    /** Answers status and body for the project catoapi; a null body means the service is down. */
    static void start(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/project/catoapi/version", exchange -> {
            QUERIES.add(exchange.getRequestURI().getRawQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set before the launcher starts, so the mod's check goes to this server.
        System.setProperty(CatoClientUpdater_neoforge.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The server stops before any request arrives, so the null body is never read and the
        // check finds nothing listening.
        if (body == null) server.stop(0);
        // Redirected before launch so the updater's log lines land in LOG; stop() puts the old
        // stream back.
        System.setErr(new PrintStream(LOG, true, StandardCharsets.UTF_8));
        launcher = Launcher.start(new String[]{"neoforge"}, System.out);
        long deadline = System.currentTimeMillis() + 15_000;
        // Polls every 20 ms and fails after 15 seconds.
        while (!CatoClientUpdater_neoforge.answered("catoapi")) {
            assertTrue(System.currentTimeMillis() < deadline, "the check never answered");
            Thread.sleep(20);
        }
        launcher.collectNewLines();
    }

    /** The player joins a world again. */
    static void join() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(Minecraft.getInstance().player));
    }

    /** Everything the client chat got since the launcher started. */
    static List<String> chat() {
        return Minecraft.getInstance().gui.getChat().getMessages().stream().map(Component::getString).toList();
    }

    static List<String> updaterLogLines() {
        return LOG.toString(StandardCharsets.UTF_8).lines().filter(line -> line.contains("Update check for")).toList();
    }

    @AfterAll
    static void stop() {
        System.setErr(ERR);
        // Replays the captured output so it still appears with the test results.
        ERR.print(LOG.toString(StandardCharsets.UTF_8));
        if (launcher != null) launcher.stop();
        server.stop(0);
        System.clearProperty(CatoClientUpdater_neoforge.BASE_PROPERTY);
    }
}
