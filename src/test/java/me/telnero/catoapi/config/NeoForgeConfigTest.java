/*
 * Exercises the NeoForge config classes end to end inside a launcher whose client also hosts the
 * server. start() wipes config/cfgtest and seeds the files some configs must find. A mod
 * constructor then builds eight configs, each with its own file. The tests check fields, files,
 * command answers, chat colours, sent payloads and screen widgets. The static configs and the
 * single launcher are shared by every test, and stop() shuts the launcher down once at the end.
 */
package me.telnero.catoapi.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import launcher.Launcher;
import me.telnero.catoapi.config.TestConfig.Mode;
import me.telnero.catoapi.config.TestConfig.Point;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_neoforge;
import me.telnero.catoapi.utils.CatoMessageUtils_neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.common.Mod;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * NeoForge configs of a small mod, run from the launcher on a client that hosts the server: the
 * file, the config command on the server and on the client, sync to the players, the screen.
 */
class NeoForgeConfigTest {
    static final Path DIR = Path.of("config", "cfgtest");
    /**
     * Expected content of fresh.json, single-quoted for readability. JsonParser.parseString reads
     * it leniently, so it compares as real JSON. gfx_quality appears as quality inside a gfx
     * object because of its category.
     */
    static final String DEFAULTS = "{'name':'cato','count':3,'big':5000000000,'ratio':0.5,'scale':1.5,'enabled':true,"
            + "'mode':'EASY','tags':['a','b'],'limits':{'x':1},'origin':{'x':1,'y':2},'owner':{'name':'nobody','age':0},"
            + "'gfx':{'quality':2}}";
    /**
     * Content for present.json with every default changed. start() writes it with the quotes
     * swapped to double ones.
     */
    static final String PRESENT = "{'name':'loaded','count':9,'big':1,'ratio':0.25,'scale':2.5,'enabled':false,"
            + "'mode':'HARD','tags':['z'],'limits':{'k':4},'origin':{'x':5,'y':6},'owner':{'name':'ann','age':30},"
            + "'gfx':{'quality':7}}";

    /**
     * Never parses as it stands: it ends in a comma and has no closing brace.
     */
    static final String BROKEN = "{\"lives\":7,\"after\":5,";

    /**
     * Assigned in TestMod's constructor when the launcher loads the mod, not by JUnit.
     */
    static TestConfig fresh, present, command, client, sync, screen;
    static BoxedConfig boxed, broken;
    static Launcher.NeoForgeLauncher launcher;

    @Mod("cfgtest")
    public static class TestMod {
        public TestMod() {
            // init loads or creates each file, so start() must write boxed.json and broken.json
            // before the launcher runs.
            boxed = new BoxedConfig(DIR.resolve("boxed.json").toString());
            boxed.init();
            broken = new BoxedConfig(DIR.resolve("broken.json").toString());
            broken.init();
            fresh = init("fresh", null, false);
            present = init("present", null, false);
            // Only these two pass a command name, /tcfg and /ccfg; the second asks for a client
            // command.
            command = init("command", "tcfg", false);
            client = init("client", "ccfg", true);
            sync = init("sync", null, false);
            screen = init("screen", null, false);
            // Only screen registers a config screen, under cfgtest, the id openConfigScreen is
            // later given.
            screen.registerScreen("cfgtest");
        }

        private static TestConfig init(String file, String commandName, boolean clientCommand) {
            TestConfig config = new TestConfig(DIR.resolve(file + ".json").toString(), commandName, clientCommand);
            config.init();
            return config;
        }
    }

    @BeforeAll
    static void start() throws IOException {
        // Files.walk lists a directory before its contents, so reverse order deletes files before
        // the directories holding them, which must be empty to go.
        if (Files.exists(DIR)) {
            try (Stream<Path> files = Files.walk(DIR)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        Files.createDirectories(DIR);
        // Seeded before the launcher starts because the configs read their files during the mod
        // constructor. fresh.json is left absent so that it is written from the defaults.
        Files.writeString(DIR.resolve("present.json"), PRESENT.replace('\'', '"'));
        // nick and pick are null in the file, to check that null loads into a String field and an
        // enum field.
        Files.writeString(DIR.resolve("boxed.json"), "{\"lives\":7,\"nick\":null,\"pick\":null,\"after\":5}");
        Files.writeString(DIR.resolve("broken.json"), BROKEN);
        launcher = (Launcher.NeoForgeLauncher) Launcher.start(new String[] {"neoforge", "--level", "4", TestMod.class.getName()},
                new PrintStream(OutputStream.nullOutputStream()));
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    static JsonObject read(String file) throws IOException {
        return JsonParser.parseString(Files.readString(DIR.resolve(file))).getAsJsonObject();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart, about five seconds. It then asserts once more so
        // that a timeout fails the test.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    /** Runs each command and expects the one answer given after it. */
    static void converse(String... commandsAndAnswers) {
        // Arguments alternate command and answer, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last command. The command text serves as the
        // failure message.
        for (int i = 0; i < commandsAndAnswers.length; i += 2) {
            assertEquals(List.of(commandsAndAnswers[i + 1]), launcher.run(commandsAndAnswers[i]), commandsAndAnswers[i]);
        }
    }

    /** Each run of a coloured line: its text and its colour. */
    static List<String> runs(Component line) {
        // A run with no colour gets "null" appended, as "plain null" below shows.
        return line.getSiblings().stream().map(run -> run.getString() + run.getStyle().getColor()).toList();
    }

    @Test
    void theFileIsWrittenFromTheDefaultsWhenMissingAndLoadedWhenPresent() throws IOException {
        assertEquals(JsonParser.parseString(DEFAULTS), read("fresh.json"));
        // Expected values use the fields' boxed types: 1L for the long and 2.5f for the float.
        // List.equals compares with Long.equals and Float.equals, so an Integer 1 or a Double 2.5
        // would not match.
        assertEquals(List.of("loaded", 9, 1L, 0.25, 2.5f, false, Mode.HARD, List.of("z"), Map.of("k", 4), new Point(5, 6), "ann", 30, 7),
                List.of(present.name, present.count, present.big, present.ratio, present.scale, present.enabled, present.mode,
                        present.tags, present.limits, present.origin, present.owner.name, present.owner.age, present.gfx_quality));
    }

    /** Boxed and unset fields, as a mod may declare them. */
    public static class BoxedConfig extends CatoConfig_neoforge {
        @ConfigField public Integer lives = 3;
        @ConfigField public String nick = "none";
        @ConfigField public Mode pick = Mode.EASY;
        @ConfigField public int after = 1;

        public BoxedConfig(String path) {
            super(path);
        }
    }

    @Test
    void boxedAndNullValuesLoadAndAFileThatDoesNotParseIsKeptUntilMended() throws IOException {
        // Arrays.asList because List.of rejects the null elements expected here. lives is 7 from
        // the file, and nick and pick are null.
        assertEquals(Arrays.asList(7, null, null, 5), Arrays.asList(boxed.lives, boxed.nick, boxed.pick, boxed.after));
        broken.set("after", 6);
        // The set leaves the unparsable file exactly as it was.
        assertEquals(BROKEN, Files.readString(DIR.resolve("broken.json")));
        // Appending "nick":"x"} closes the object, so the next load parses it, with lives 7 and
        // after 5 taken from the original text.
        Files.writeString(DIR.resolve("broken.json"), BROKEN + "\"nick\":\"x\"}");
        broken.load();
        broken.set("after", 6);
        assertEquals(List.of(7, "x", 6), List.of(broken.lives, broken.nick, read("broken.json").get("after").getAsInt()));
    }

    @Test
    void setGetElementsResetAndTheWatcher() throws Exception {
        present.set("gfx_quality", 8);
        assertEquals(8, present.get("gfx_quality"));
        // set writes the file at once, storing gfx_quality as quality under gfx.
        assertEquals(8, read("present.json").getAsJsonObject("gfx").get("quality").getAsInt());
        // Java field names in declaration order, not the file's category layout.
        assertEquals(List.of("name", "count", "big", "ratio", "scale", "enabled", "mode", "tags", "limits", "origin", "owner",
                "gfx_quality", "price"), present.getElements());
        // Filters by declared field type: only tags is a List.
        assertEquals(List.of("tags"), present.getElements(List.class));

        present.resetToDefaults();
        // gfx_quality is back to 2 after the 8 set above.
        assertEquals(List.of("cato", 2, List.of("a", "b"), new Point(1, 2)),
                List.of(present.name, present.gfx_quality, present.tags, present.origin));

        // An edit made a moment later: the watcher compares modification times, which the file
        // system keeps at a coarse resolution.
        Path file = Files.writeString(DIR.resolve("present.json"), PRESENT.replace("'count':9", "'count':42").replace('\'', '"'));
        // Moves the modification time two seconds ahead so that it differs from the time seen at
        // the last load or write.
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 2000));
        await(() -> present.count == 42);
        // The reload takes every value from the file, so name returns to "loaded" after the reset
        // had made it "cato".
        assertEquals("loaded", present.name);
    }

    @Test
    void theCommandReadsAndSetsValuesAndEditsListsAndMaps() throws IOException {
        // tags add appends and remove deletes one matching element, then reports when none is
        // left. limits add puts a key with its value. Each reset restores the declared default.
        converse(
                "/tcfg name", "The current value of name is cato.",
                "/tcfg name Felix the cat", "Successfully updated name to Felix the cat.",
                "/tcfg mode hard", "Successfully updated mode to HARD.",
                "/tcfg tags add c", "Successfully added c to tags.",
                "/tcfg tags remove a", "Successfully removed a from tags.",
                "/tcfg tags remove a", "Element a not found in tags.",
                "/tcfg tags", "The current value of tags is [b, c].",
                "/tcfg tags reset", "Successfully reset tags to default values.",
                "/tcfg limits add y 5", "Successfully set y: 5 in limits.",
                "/tcfg limits remove x", "Successfully removed key x from limits.",
                "/tcfg limits remove x", "Key x not found in limits.",
                "/tcfg limits", "The current value of limits is {y=5}.",
                "/tcfg limits reset", "Successfully reset limits to default values.");
        // After the resets only name and mode keep their command edits, and name has reached the
        // file.
        assertEquals(List.of("Felix the cat", Mode.HARD, List.of("a", "b"), Map.of("x", 1)),
                List.of(command.name, command.mode, command.tags, command.limits));
        assertEquals("Felix the cat", read("command.json").get("name").getAsString());

        List<String> answer = launcher.run("/tcfg price 2.5");
        // Only the fixed start of the error is checked, since the text after it varies. price
        // keeps its value.
        assertTrue(answer.get(0).startsWith("An error occurred while attempting to parse the value: "), answer.get(0));
        assertEquals(BigDecimal.ONE, command.price);
    }

    @Test
    void answersAreColouredFromTheirCodes() {
        launcher.run("/tcfg count");
        List<Component> chat = launcher.player().getChatLines();
        // Each run's text followed by its colour: the fixed wording is #94A3B8, and the field name
        // and value are #FFFFFE.
        assertEquals(List.of("The current value of #94A3B8", "count #FFFFFE", "is #94A3B8", "3#FFFFFE", ".#94A3B8"),
                runs(chat.get(chat.size() - 1)));
        // A six-digit &# code colours the text after it and is removed from it. "&#12345" has five
        // hex digits, so it stays as literal text in the red run.
        assertEquals(List.of("plain null", "red &#12345#FF0000"), runs(CatoMessageUtils_neoforge.parseColoredText("plain &#ff0000red &#12345")));
    }

    @Test
    void aClientCommandRunsOnTheClientDispatcher() {
        // The server player's chat count is the same after the commands, so none of the answers
        // went through it.
        int serverLines = launcher.player().getChatLines().size();
        converse(
                "/ccfg count 8", "Successfully updated count to 8.",
                "/ccfg tags add c", "Successfully added c to tags.",
                "/ccfg tags remove a", "Successfully removed a from tags.",
                "/ccfg tags", "The current value of tags is [b, c].",
                "/ccfg tags reset", "Successfully reset tags to default values.",
                "/ccfg limits add y 5", "Successfully set y: 5 in limits.",
                "/ccfg limits remove x", "Successfully removed key x from limits.",
                "/ccfg limits", "The current value of limits is {y=5}.",
                "/ccfg limits reset", "Successfully reset limits to default values.");
        assertEquals(serverLines, launcher.player().getChatLines().size());
        assertEquals(List.of(8, List.of("a", "b"), Map.of("x", 1)), List.of(client.count, client.tags, client.limits));
    }

    @Test
    void syncedValuesReachJoiningPlayersThenAllPlayersOnAChangeAndAnUnsyncWhenSyncStops() throws Exception {
        MinecraftServer server = launcher.server();
        ServerPlayer other = new ServerPlayer(server, server.overworld(), "Other");
        server.addPlayer(other);
        // The first packet the host player got holds only name and count, the fields marked for
        // sync.
        assertEquals("{\"name\":\"cato\",\"count\":3}", syncPackets(launcher.player()).get(0).json());

        // The change goes to every player, including Other, who was added after startup.
        sync.set("count", 4);
        for (ServerPlayer player : List.of(launcher.player(), other)) {
            List<ConfigSyncPacket_neoforge> packets = syncPackets(player);
            assertEquals("{\"name\":\"cato\",\"count\":4}", packets.get(packets.size() - 1).json());
        }
        // The hosting side's config is not marked as set by the server, even though it sends the
        // values.
        assertFalse(sync.isSyncedByServer());

        sync.syncing = false;
        // Once canSync is false, the unsync packet with null JSON arrives later, so Other's latest
        // packet is polled rather than checked at once.
        await(() -> syncPackets(other).get(syncPackets(other).size() - 1).json() == null);
    }

    static List<ConfigSyncPacket_neoforge> syncPackets(ServerPlayer player) {
        // Keeps only this config's packets. Its sync id is "sync", the same as its file name, just
        // as "remote" is in the remote test.
        return player.getPayloads().stream().filter(p -> p instanceof ConfigSyncPacket_neoforge packet && packet.syncId().equals("sync"))
                .map(p -> (ConfigSyncPacket_neoforge) p).toList();
    }

    @Test
    void theScreenOpensFromTheModListAndDoneWritesTheEditedValues() throws IOException {
        Minecraft mc = Minecraft.getInstance();
        // The returned screen must be the one now open.
        Screen opened = (Screen) launcher.openConfigScreen("cfgtest");
        assertSame(opened, mc.screen);
        opened.render(new GuiGraphics(opened.width, opened.height), 0, 0, 0);
        assertEquals(List.of("cato", "EASY"), List.of(box("name").orElseThrow().getValue(), box("mode").orElseThrow().getValue()));
        // Boxes exist only for rows in view: tags appears and name disappears once the list is
        // scrolled down.
        assertTrue(box("tags").isEmpty());
        box("name").orElseThrow().setValue("edited");
        // Texts that are not numbers or booleans leave their fields and file values as they are.
        List<Object> kept = List.of(screen.ratio, screen.count, screen.enabled);
        JsonObject file = read("screen.json");
        box("ratio").orElseThrow().setValue("abc");
        box("count").orElseThrow().setValue("12x");
        box("enabled").orElseThrow().setValue("maybe");
        // Six wheel steps at a point inside the list; a negative amount scrolls down.
        for (int i = 0; i < 6; i++) opened.mouseScrolled(200, 100, 0, -1);
        assertTrue(box("name").isEmpty());
        // Lists and records are shown and edited as JSON text.
        assertEquals(List.of("[\"a\",\"b\"]", "{\"x\":1,\"y\":2}"),
                List.of(box("tags").orElseThrow().getValue(), box("origin").orElseThrow().getValue()));
        box("tags").orElseThrow().setValue("[\"q\"]");
        // Text that does not parse as a map leaves limits at {x=1}.
        box("limits").orElseThrow().setValue("{not json");
        box("origin").orElseThrow().setValue("{\"x\":7,\"y\":8}");
        box("gfx_quality").orElseThrow().setValue("9");
        // Done applies the edits, writes the file and closes the screen.
        click("Done");

        assertNull(mc.screen);
        assertEquals(List.of("edited", List.of("q"), Map.of("x", 1), new Point(7, 8), 9),
                List.of(screen.name, screen.tags, screen.limits, screen.origin, screen.gfx_quality));
        assertEquals(9, read("screen.json").getAsJsonObject("gfx").get("quality").getAsInt());
        assertEquals(kept, List.of(screen.ratio, screen.count, screen.enabled));
        // Compares the JSON elements, so the file must still hold the same values for these keys.
        for (String key : List.of("ratio", "count", "enabled")) assertEquals(file.get(key), read("screen.json").get(key), key);

        launcher.openConfigScreen("cfgtest");
        box("name").orElseThrow().setValue("discarded");
        // Cancel drops the edit, so name stays "edited".
        click("Cancel");
        assertEquals("edited", screen.name);
        // The library's own mod id opens a screen too.
        assertNotNull(launcher.openConfigScreen("catoapi"));
        // Closes that screen so no screen stays open.
        mc.setScreen(null);
    }

    static Optional<EditBox> box(String field) {
        // The edit box whose message is the field name, or empty when that row has no box.
        return Minecraft.getInstance().screen.children().stream()
                .filter(w -> w instanceof EditBox && w.getMessage().getString().equals(field)).map(w -> (EditBox) w).findFirst();
    }

    static void click(String label) {
        AbstractWidget button = Minecraft.getInstance().screen.children().stream()
                .filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        // Clicks with button 0 at 5 px inside the widget's top-left corner.
        Minecraft.getInstance().screen.mouseClicked(button.getX() + 5, button.getY() + 5, 0);
    }
}
