/*
 * Drives the launcher in neoforge mode with the nested mod and checks the server and client
 * command builders through the dispatcher that the launcher runs. The @Mod constructor registers
 * every command and two lifecycle counters. The @BeforeAll start adds one command before the
 * launcher exists. Each test then sends a command line through run() or launcher.suggest() and
 * compares the single reply. Server replies go through say(), which prefixes the value's class
 * name. Client replies go through tell(), which sends the bare value, so the two kinds of expected
 * strings differ in shape.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import launcher.Launcher;
import me.telnero.catoapi.command.builder.ClientCommandBuilder_neoforge;
import me.telnero.catoapi.command.builder.CommandBuilder_neoforge;
import me.telnero.catoapi.command.context.ClientCommandSourceStack_neoforge;
import me.telnero.catoapi.event.types.common.LifecycleEvent_neoforge;
import me.telnero.catoapi.event.types.common.PlayerEvent_neoforge;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * NeoForge-flavoured start, server commands and client commands, run from the launcher's neoforge
 * mode with a small mod.
 */
class NeoForgeCommandsTest {
    /**
     * Enum argument type, used to check case-insensitive parsing and the lower-case suggestions
     * for "color" and "ccolor".
     */
    enum Color { RED, GREEN, BLUE }

    /**
     * Set once in start() and shared by every test; the tests depend on one launcher living for
     * the whole class.
     */
    static Launcher launcher;
    /**
     * Counted from inside the mod's listeners; a value of 1 shows the listeners were registered
     * once and fired once.
     */
    static int starts;
    static int joins;

    /**
     * Server reply used by most executors; for value 5 as an Integer the reply reads "Integer 5".
     */
    static void say(CommandSourceStack source, Object value) {
        // A null value prints "null" with no class name, because getClass() cannot be called on
        // it.
        String text = value == null ? "null" : value.getClass().getSimpleName() + " " + value;
        source.sendSuccess(() -> Component.literal(text), false);
    }

    /**
     * Client reply with no type prefix, so "ccolor gReEn" answers just "GREEN".
     */
    static void tell(ClientCommandSourceStack_neoforge source, Object value) {
        source.sendFeedback(Component.literal(String.valueOf(value)));
    }

    /**
     * Constructed by the loader when the launcher starts, so the registrations below happen inside
     * the launcher, after the "early" command from start().
     */
    @Mod("testmod")
    public static class TestMod {
        public TestMod() {
            LifecycleEvent_neoforge.SERVER_STARTED.register(server -> starts++);
            PlayerEvent_neoforge.PLAYER_JOIN.register(player -> joins++);

            // The root executes with the source's own name, which is "Steve" under the launcher's
            // --player option. The alias "hi" shares the root's subcommands, so "hi loud" reaches
            // "loud".
            CommandBuilder_neoforge.create("greet").alias("hi")
                    .subCommand("loud", sub -> sub.executes(source -> say(source, "LOUD")))
                    .subCommand("give", sub -> sub.intArg("count").executes(NeoForgeCommandsTest::say))
                    .executes(source -> say(source, source.getTextName()))
                    .register();
            // Bounds 1 to 10 are inclusive; 11 and 0 give the bound messages that
            // badValuesAreSyntaxErrors expects.
            CommandBuilder_neoforge.create("int").intArg("v", 1, 10).executes(NeoForgeCommandsTest::say).register();
            // A single bound of 5 acts as the minimum, so "long 4" is refused while 9000000000
            // passes as a Long.
            CommandBuilder_neoforge.create("long").longArg("v", 5L).executes(NeoForgeCommandsTest::say).register();
            CommandBuilder_neoforge.create("double").doubleArg("v", -1.5, 1.5).executes(NeoForgeCommandsTest::say).register();
            // The max is set through the argument's configuration callback, not positional bounds;
            // "float 2.5" fails against 2.0.
            CommandBuilder_neoforge.create("float").floatArg("v", c -> c.max(2f)).executes(NeoForgeCommandsTest::say).register();
            CommandBuilder_neoforge.create("bool").booleanArg("v").executes(NeoForgeCommandsTest::say).register();
            CommandBuilder_neoforge.create("str").stringArg("v").executes(NeoForgeCommandsTest::say).register();
            CommandBuilder_neoforge.create("word").wordStringArg("v").executes(NeoForgeCommandsTest::say).register();
            CommandBuilder_neoforge.create("say").greedyStringArg("v").executes(NeoForgeCommandsTest::say).register();
            CommandBuilder_neoforge.create("color").enumArg("v", Color.class).executes(NeoForgeCommandsTest::say).register();
            // The suggestion list is filtered by the typed prefix, so "gr" keeps green and grey
            // and drops red.
            CommandBuilder_neoforge.create("pick").stringArg("v", c -> c.suggests("red", "green", "grey")).executes(NeoForgeCommandsTest::say).register();
            // The reply is a String, so "many @a @e" prints "String 1 1": one player and one
            // entity, as the test asserts.
            CommandBuilder_neoforge.create("many").playersArg("p").entitiesArg("e")
                    .executes((source, p, e) -> say(source, p.size() + " " + e.size())).register();
            // Seven typed arguments, one through each typed stage.
            CommandBuilder_neoforge.create("seven").playerArg("p").entityArg("e").blockPosArg("b").vec3Arg("v")
                    .levelArg("l").idArg("i").itemArg("t")
                    .executes((source, p, e, b, v, l, i, t) -> say(source, String.join("|", p.getScoreboardName(),
                            e.getScoreboardName(), b.toString(), v.getClass().getSimpleName(),
                            l.dimension().location().toString(), i.toString(), t.getItem().toString())))
                    .register();

            // The true marks b as optional; "pair 3" reaches the executor with b null and prints
            // "3,null".
            CommandBuilder_neoforge.create("pair").intArg("a").intArg("b", true)
                    .executes((source, a, b) -> say(source, a + "," + b)).register();
            CommandBuilder_neoforge prim = CommandBuilder_neoforge.create("prim");
            // Only n is declared as an argument. The executor's extra boolean flag has no
            // argument, and the test shows it arrives as false.
            prim.intArg("n", true);
            // A reflective executor is found by its execute method rather than a lambda. With n
            // omitted the primitive int arrives as 0, so "prim" answers "String 0 false" and "prim
            // 5" answers "String 5 false".
            prim.setExecutor(new Object() {
                void execute(CommandSourceStack source, int n, boolean flag) {
                    say(source, n + " " + flag);
                }
            });
            prim.register();

            // The test's level-2 source is refused, and so is the child, because the permission
            // sits on the root node.
            CommandBuilder_neoforge.create("admin").permission(PermissionLevel.OP)
                    .subCommand("child", sub -> sub.executes(source -> say(source, "child")))
                    .register();
            // This requirement compares against a name that is not the test player's, so the
            // command stays hidden.
            CommandBuilder_neoforge.create("secret").requires(source -> source.getTextName().equals("Nobody"))
                    .executes(source -> say(source, "secret")).register();
            // Level 2 matches the launcher's --level 2, so this one runs.
            CommandBuilder_neoforge.create("mod").permission(2).executes(source -> say(source, "mod")).register();
            // Permission set after an argument stage still guards the root: level 4 is above the
            // source, and "stageop 1" is unknown.
            CommandBuilder_neoforge.create("stageop").intArg("a").permission(4).executes(NeoForgeCommandsTest::say).register();
            // A requirement added at the second argument stage also applies to the whole command.
            CommandBuilder_neoforge.create("stagereq").intArg("a").intArg("b").requires(source -> false)
                    .executes((source, a, b) -> say(source, a)).register();

            // Client commands.
            ClientCommandBuilder_neoforge.create("cgreet").alias("chi")
                    .subCommand("loud", sub -> sub.executes(source -> source.sendError(Component.literal("LOUD"))))
                    .subCommand("add", sub -> sub.wordStringArg("who").intArg("n").setExecutor(new Object() {
                        void execute(ClientCommandSourceStack_neoforge source, String who, Integer n) {
                            tell(source, who + " " + n);
                        }
                    }))
                    .executes(source -> tell(source, "hello"))
                    .register();
            // Built by separate calls on one builder, so each argument appends to the same chain
            // in order.
            ClientCommandBuilder_neoforge all = ClientCommandBuilder_neoforge.create("cargs");
            all.intArg("i", 1, 10);
            all.longArg("l");
            all.doubleArg("d");
            all.floatArg("f");
            all.booleanArg("b");
            all.wordStringArg("w");
            all.stringArg("s");
            // Only the last argument is optional. Omitting it passes null, and the reply then ends
            // in "null", as "cargs 7 1 1 1 false w s" shows.
            all.greedyStringArg("g", true);
            all.setExecutor(new Object() {
                void execute(ClientCommandSourceStack_neoforge source, int i, long l, double d, float f, boolean b,
                             String w, String s, String g) {
                    tell(source, i + " " + l + " " + d + " " + f + " " + b + " " + w + " " + s + " " + g);
                }
            });
            all.register();
            ClientCommandBuilder_neoforge.create("ccolor").enumArg("v", Color.class).executes(NeoForgeCommandsTest::tell).register();
            ClientCommandBuilder_neoforge.create("cpick").stringArg("v", c -> c.suggests("red", "green", "grey"))
                    .executes(NeoForgeCommandsTest::tell).register();
        }
    }

    @BeforeAll
    static void start() {
        // Registered before the loader constructs the mod: kept until the start sets the platform.
        CommandBuilder_neoforge.create("early").executes(source -> say(source, "early")).register();
        // Level 2 and player Steve set the source that every permission and name assertion below
        // relies on. Launcher output is discarded, so only the lines returned by run() are
        // checked.
        launcher = Launcher.start(new String[]{"neoforge", "--level", "2", "--player", "Steve", TestMod.class.getName()},
                new PrintStream(OutputStream.nullOutputStream()));
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /**
     * Fails unless the command produced exactly one line, and prints all lines when it did not.
     */
    static String run(String line) {
        List<String> lines = launcher.run(line);
        assertEquals(1, lines.size(), lines.toString());
        return lines.get(0);
    }

    /**
     * "late" is registered after the launcher has started and still runs at once. Posting a fresh
     * RegisterCommandsEvent with a new dispatcher must add the nodes again, including "early" from
     * before the mod existed.
     */
    @Test
    void theLoaderStartsTheModOnceAndEveryBuilderReachesEachRegistration() {
        // One set of loader listeners: init ran exactly once, from the construction of the @Mod class.
        assertEquals(1, starts);
        // The join counter reads 1 because the launcher joined exactly one player.
        assertEquals(1, joins);
        assertNotNull(CatoCommands_neoforge.getPlatform());
        assertEquals("String early", run("early"));
        CommandBuilder_neoforge.create("late").executes(source -> say(source, "late")).register();
        assertEquals("String late", run("late"));

        CommandDispatcher<CommandSourceStack> reloaded = new CommandDispatcher<>();
        // The build context is made from the built-in registries with default feature flags, so
        // registering does not need a running world.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(reloaded, Commands.CommandSelection.ALL,
                CommandBuildContext.simple(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY), FeatureFlags.DEFAULT_FLAGS)));
        for (String name : List.of("early", "greet", "late")) assertNotNull(reloaded.getRoot().getChild(name), name);
    }

    @Test
    void namesAliasesAndSubcommandsRunWithTheSource() {
        // A leading slash and a bare name reach the same command.
        assertEquals("String Steve", run("/greet"));
        assertEquals("String Steve", run("hi"));
        assertEquals("String LOUD", run("hi loud"));
        assertEquals("Integer 5", run("greet give 5"));
        // An unregistered root produces Brigadier's unknown-command reply rather than an
        // exception.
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
        // Mixed case parses to the constant, so "gReEn" gives GREEN.
        assertEquals("Color GREEN", run("color gReEn"));
        assertEquals("String 1 1", run("many @a @e"));
        // Traced: "Steve" is the player, "@s" resolves to Steve, "1 -2 3" is the block position,
        // "0.5 64 -0.5" is the Vec3, the nether is the level, the id stays as typed, and "diamond"
        // gains the minecraft namespace.
        assertEquals("String Steve|Steve|BlockPos{x=1, y=-2, z=3}|Vec3|minecraft:the_nether|mymod:thing|minecraft:diamond",
                run("seven Steve @s 1 -2 3 0.5 64 -0.5 minecraft:the_nether mymod:thing diamond"));
        assertEquals("String 3,4", run("pair 3 4"));
    }

    @Test
    void badValuesAreSyntaxErrors() {
        assertTrue(run("int 11").startsWith("Integer must not be more than 10, found 11"));
        assertTrue(run("int 0").startsWith("Integer must not be less than 1, found 0"));
        assertTrue(run("long 4").startsWith("Long must not be less than 5"));
        assertTrue(run("double 1.6").startsWith("Double must not be more than 1.5"));
        assertTrue(run("float 2.5").startsWith("Float must not be more than 2.0"));
        // An enum name outside the constants gives the builder's own message, not a Brigadier
        // syntax error.
        assertEquals("Invalid value: purple", run("color purple"));
    }

    @Test
    void suggestionsComeFromTheDispatcher() {
        assertEquals(List.of("green", "grey"), launcher.suggest("pick gr"));
        // With an empty prefix every enum constant is suggested, in lower case and sorted.
        assertEquals(List.of("blue", "green", "red"), launcher.suggest("color "));
    }

    @Test
    void optionalArgumentsLetTheShorterLineRun() {
        assertEquals("String 3,null", run("pair 3"));
        assertEquals("String 0 false", run("prim"));
        assertEquals("String 5 false", run("prim 5"));
    }

    @Test
    void permissionsRefuseSourcesBelowThemAndStagesSetTheRoot() {
        assertEquals("String mod", run("mod"));
        // Both root and child give unknown-command, so the refused root hides its subtree.
        assertTrue(run("admin").startsWith("Unknown command"));
        assertTrue(run("admin child").startsWith("Unknown command"));
        assertTrue(run("secret").startsWith("Unknown command"));
        assertTrue(run("stageop 1").startsWith("Unknown command"));
        assertTrue(run("stagereq 1 2").startsWith("Unknown command"));
    }

    @Test
    void clientCommandsRunOnTheClientAndAnswerInItsChat() {
        // Client commands answer through tell() with the bare value.
        assertEquals("hello", run("cgreet"));
        assertEquals("LOUD", run("chi loud"));
        List<Component> chat = Minecraft.getInstance().gui.getChat().getMessages();
        // sendError leaves the last chat message styled with red, 0xFF5555.
        assertEquals(TextColor.fromRgb(0xFF5555), chat.get(chat.size() - 1).getStyle().getColor());
        assertEquals("foo 3", run("cgreet add foo 3"));
        // n is required, so a line that stops after "foo" matches no complete command.
        assertTrue(run("cgreet add foo").startsWith("Unknown command"));
        assertEquals("7 9000000000 -1.25 0.5 true one two words rest of it", run("cargs 7 9000000000 -1.25 0.5 true one \"two words\" rest of it"));
        // Numbers typed as "1" come back as 1 for the long and 1.0 for the double and the float,
        // showing the parsed types.
        assertEquals("7 1 1.0 1.0 false w s null", run("cargs 7 1 1 1 false w s"));
        assertTrue(run("cargs 11 1 1 1 false w s").startsWith("Integer must not be more than 10, found 11"));
        assertEquals("GREEN", run("ccolor gReEn"));
        assertEquals("Invalid value: purple", run("ccolor purple"));
        assertEquals(List.of("blue", "green", "red"), launcher.suggest("ccolor "));
        assertEquals(List.of("green", "grey"), launcher.suggest("cpick gr"));
    }
}
