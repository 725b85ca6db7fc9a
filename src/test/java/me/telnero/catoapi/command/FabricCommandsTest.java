package me.telnero.catoapi.command;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import launcher.Launcher;
import me.telnero.catoapi.command.builder.ClientCommandBuilder;
import me.telnero.catoapi.command.builder.CommandBuilder;
import me.telnero.catoapi.command.builder.CommandExecutor;
import me.telnero.catoapi.command.context.ClientCommandSourceStack;
import me.telnero.catoapi.permission.PermissionLevel;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5251;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Fabric-flavoured server and client commands, run from the launcher's fabric mode with a small mod.
 */
class FabricCommandsTest {
    /**
     * The tests expect these names as lower-case suggestions and expect case-insensitive parsing:
     * "gReEn" gives GREEN.
     */
    enum Color { RED, GREEN, BLUE }

    static Launcher launcher;

    static void say(class_2168 source, Object value) {
        // The simple class name lets the tests check the Java type of each argument, for example
        // "Integer 7" against "Long 9000000000".
        String text = value == null ? "null" : value.getClass().getSimpleName() + " " + value;
        source.method_9226(() -> class_2561.method_43470(text), false);
    }

    static void tell(ClientCommandSourceStack source, Object value) {
        // Client answers carry only the value, with no type name, so their expected lines are
        // bare.
        source.sendFeedback(class_2561.method_43470(String.valueOf(value)));
    }

    public static class TestMod implements ModInitializer {
        @Override
        public void onInitialize() {
            CommandBuilder.create("greet").alias("hi")
                    .subCommand("loud", sub -> sub.executes(source -> say(source, "LOUD")))
                    .subCommand("give", sub -> sub.wordStringArg("who").intArg("count")
                            .setExecutor((CommandExecutor.Executor2<String, Integer>) (source, who, n) -> say(source, who + " " + n)))
                    .executes(source -> say(source, source.method_9214()))
                    .register();
            // With bounds 1 to 10, "int 0" and "int 11" are refused as syntax errors before the
            // executor runs.
            CommandBuilder.create("int").intArg("v", 1, 10).executes(FabricCommandsTest::say).register();
            // Only a minimum, 5, is given; "long 4" is refused.
            CommandBuilder.create("long").longArg("v", 5L).executes(FabricCommandsTest::say).register();
            CommandBuilder.create("double").doubleArg("v", -1.5, 1.5).executes(FabricCommandsTest::say).register();
            // Only a maximum, 2.0, is set through the configurer; "float 2.5" is refused.
            CommandBuilder.create("float").floatArg("v", c -> c.max(2f)).executes(FabricCommandsTest::say).register();
            CommandBuilder.create("bool").booleanArg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("str").stringArg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("word").wordStringArg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("say").greedyStringArg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("color").enumArg("v", Color.class).executes(FabricCommandsTest::say).register();
            CommandBuilder.create("who").playerArg("v").executes((source, p) -> say(source, p.method_5820())).register();
            CommandBuilder.create("ent").entityArg("v").executes((source, e) -> say(source, e.method_5820())).register();
            CommandBuilder.create("pos").blockPosArg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("vec").vec3Arg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("dim").levelArg("v").executes((source, l) -> say(source, l.method_27983().method_29177())).register();
            CommandBuilder.create("id").idArg("v").executes(FabricCommandsTest::say).register();
            CommandBuilder.create("item").itemArg("v").executes((source, i) -> say(source, i.method_9785())).register();
            // Suggestions are filtered by the typed prefix: "gr" yields green and grey, but not
            // red.
            CommandBuilder.create("pick").stringArg("v", c -> c.suggests("red", "green", "grey")).executes(FabricCommandsTest::say).register();

            // Built step by step instead of chained; the tests expect the same behaviour either
            // way.
            CommandBuilder two = CommandBuilder.create("pair");
            two.intArg("a");
            // The second argument is optional, so "pair 3" runs with b null.
            two.intArg("b", true);
            two.setExecutor((CommandExecutor.Executor2<Integer, Integer>) (source, a, b) -> say(source, a + "," + b));
            two.register();
            CommandBuilder prim = CommandBuilder.create("prim");
            // An optional int passed into a primitive int parameter: the tests expect 0 when it is
            // omitted. The boolean has no matching argument and arrives false.
            prim.intArg("n", true);
            prim.setExecutor(new Object() {
                void execute(class_2168 source, int n, boolean flag) {
                    say(source, n + " " + flag);
                }
            });
            prim.register();

            // Level 4 is above the launcher's level 2, so the command and its child read as
            // unknown and are not suggested.
            CommandBuilder.create("admin").permission(PermissionLevel.OP)
                    .subCommand("child", sub -> sub.executes(source -> say(source, "child")))
                    .register();
            // The only player is Steve, so this predicate always refuses in these tests.
            CommandBuilder.create("secret").requires(source -> source.method_9214().equals("Nobody"))
                    .executes(source -> say(source, "secret")).register();
            // Level 2 equals the launcher's level, so this command runs.
            CommandBuilder.create("mod").permission(2).executes(source -> say(source, "mod")).register();

            // Client commands, registered before the start's client entry point gets the client dispatcher.
            ClientCommandBuilder.create("cgreet").alias("chi")
                    .subCommand("loud", sub -> sub.executes(source -> source.sendError(class_2561.method_43470("LOUD"))))
                    .subCommand("add", sub -> sub.wordStringArg("who").intArg("n").setExecutor(new Object() {
                        // A boxed Integer parameter is accepted here alongside the primitive
                        // parameters used elsewhere.
                        void execute(ClientCommandSourceStack source, String who, Integer n) {
                            tell(source, who + " " + n);
                        }
                    }))
                    .executes(source -> tell(source, "hello"))
                    .register();
            ClientCommandBuilder all = ClientCommandBuilder.create("cargs");
            all.intArg("i", 1, 10);
            all.longArg("l");
            all.doubleArg("d");
            all.floatArg("f");
            all.booleanArg("b");
            all.wordStringArg("w");
            all.stringArg("s");
            // The optional greedy argument comes last; the tests expect null when it is left out.
            all.greedyStringArg("g", true);
            all.setExecutor(new Object() {
                void execute(ClientCommandSourceStack source, int i, long l, double d, float f, boolean b,
                             String w, String s, String g) {
                    tell(source, i + " " + l + " " + d + " " + f + " " + b + " " + w + " " + s + " " + g);
                }
            });
            all.register();
            ClientCommandBuilder.create("ccolor").enumArg("v", Color.class).executes(FabricCommandsTest::tell).register();
            ClientCommandBuilder.create("cpick").stringArg("v", c -> c.suggests("red", "green", "grey"))
                    .executes(FabricCommandsTest::tell).register();
        }
    }

    @BeforeAll
    static void start() {
        // Registered before any platform exists: kept until the start sets one.
        CommandBuilder.create("early").executes(source -> say(source, "early")).register();
        // Fabric mode, operator level 2 and player Steve, with the test mod named by class; the
        // launcher's output is discarded.
        launcher = Launcher.start(new String[]{"fabric", "--level", "2", "--player", "Steve", TestMod.class.getName()},
                new PrintStream(OutputStream.nullOutputStream()));
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    static String run(String line) {
        List<String> lines = launcher.run(line);
        // Every command must answer with exactly one line; on failure the message lists every line
        // received.
        assertEquals(1, lines.size(), lines.toString());
        return lines.get(0);
    }

    @Test
    void namesAliasesAndSubcommandsRunWithTheSource() {
        assertEquals("String Steve", run("/greet"));
        assertEquals("String Steve", run("hi"));
        assertEquals("String LOUD", run("hi loud"));
        assertEquals("String Alex 5", run("greet give Alex 5"));
        // The give subcommand has an executor only after both arguments, so the shorter line is
        // unknown.
        assertTrue(run("greet give Alex").startsWith("Unknown command"));
        assertEquals("String early", run("early"));
        assertTrue(run("nothing").startsWith("Unknown command"));
    }

    @Test
    void typedArgumentsReachTheExecutor() {
        assertEquals("Integer 7", run("int 7"));
        assertEquals("Long 9000000000", run("long 9000000000"));
        assertEquals("Double -1.25", run("double -1.25"));
        assertEquals("Float -30.5", run("float -30.5"));
        assertEquals("Boolean true", run("bool true"));
        assertEquals("String two words", run("str \"two words\""));
        assertEquals("String one", run("word one"));
        assertEquals("String all of the rest", run("say all of the rest"));
        assertEquals("Color GREEN", run("color gReEn"));
        assertEquals("String Steve", run("who Steve"));
        assertEquals("String Steve", run("ent @s"));
        // The position's text may name either class; replacing the name makes both forms match.
        assertEquals("class_2338 class_2338{x=1, y=-2, z=3}", run("pos 1 -2 3").replaceAll("BlockPos", "class_2338"));
        assertTrue(run("vec 0.5 64 -0.5").startsWith("class_243 "));
        assertEquals("class_2960 minecraft:the_nether", run("dim minecraft:the_nether"));
        assertEquals("class_2960 mymod:thing", run("id mymod:thing"));
        assertEquals("class_1792 minecraft:diamond", run("item diamond"));
        assertEquals("String 3,4", run("pair 3 4"));
    }

    @Test
    void badValuesAreSyntaxErrors() {
        assertTrue(run("int 11").startsWith("Integer must not be more than 10, found 11"));
        assertTrue(run("int 0").startsWith("Integer must not be less than 1, found 0"));
        assertTrue(run("long 4").startsWith("Long must not be less than 5"));
        assertTrue(run("float 2.5").startsWith("Float must not be more than 2.0"));
        assertTrue(run("bool maybe").startsWith("Invalid bool"));
        assertEquals("Invalid value: purple", run("color purple"));
        assertTrue(run("who Alex").startsWith("No player was found"));
        assertTrue(run("dim minecraft:moon").startsWith("Unknown dimension"));
    }

    @Test
    void suggestionsComeFromTheDispatcher() {
        assertEquals(List.of("green", "grey"), launcher.suggest("pick gr"));
        assertEquals(List.of("blue", "green", "red"), launcher.suggest("color "));
        assertEquals(List.of("Steve"), launcher.suggest("who St"));
        assertEquals(List.of("greet"), launcher.suggest("gre"));
    }

    @Test
    void optionalArgumentsLetTheShorterLineRun() {
        assertEquals("String 3,null", run("pair 3"));
        // No argument at all: the optional int arrives as 0 and the flag as false.
        assertEquals("String 0 false", run("prim"));
        assertEquals("String 5 false", run("prim 5"));
    }

    @Test
    void permissionsRefuseSourcesBelowThem() {
        assertEquals("String mod", run("mod"));
        // The command is hidden from the source rather than refused, so it reads as unknown.
        assertTrue(run("admin").startsWith("Unknown command"));
        assertTrue(run("admin child").startsWith("Unknown command"));
        assertTrue(run("secret").startsWith("Unknown command"));
        assertEquals(List.of(), launcher.suggest("adm"));
    }

    @Test
    void clientCommandsRunOnTheClientAndAnswerInItsChat() {
        assertEquals("hello", run("cgreet"));
        assertEquals("LOUD", run("chi loud"));
        List<class_2561> chat = class_310.method_1551().field_1705.method_1743().getMessages();
        assertEquals(class_5251.method_27717(0xFF5555), chat.get(chat.size() - 1).method_10866().method_10973());
        assertEquals("foo 2", run("cgreet add foo 2"));
        assertTrue(run("cgreet add foo").startsWith("Unknown command"));
        assertEquals("7 9000000000 -1.25 0.5 true one two words rest of it", run("cargs 7 9000000000 -1.25 0.5 true one \"two words\" rest of it"));
        // Whole numbers parse into every numeric type: "1" prints as 1 for the long and as 1.0 for
        // the double and float.
        assertEquals("7 1 1.0 1.0 false w s null", run("cargs 7 1 1 1 false w s"));
        assertTrue(run("cargs 11 1 1 1 false w s").startsWith("Integer must not be more than 10, found 11"));
        assertEquals("GREEN", run("ccolor gReEn"));
        assertEquals("Invalid value: purple", run("ccolor purple"));
        assertEquals(List.of("blue", "green", "red"), launcher.suggest("ccolor "));
        assertEquals(List.of("green", "grey"), launcher.suggest("cpick gr"));
    }
}
