// Stand-in for the game and its loader, written for this project: a short launcher that does the
// host's part and no more. It constructs the mods of the loader named first (read from the mod
// metadata on the class path) and any further mod classes named on the command line, raises that
// loader's events for one stand-in server with one stand-in player, and runs each line read from
// standard input as that player's command, printing what the player is told.
//
//   Launcher <fabric|neoforge> [--level N] [--player NAME] [--server | --remote] [mod classes...]
//
// --level sets the player's operator level (default 4); --server runs a dedicated server with no
// client side; --remote runs only the client side, joined to a server in another process (no
// server events here). A line whose first word is a client command runs on the client dispatcher.
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_437;
import net.minecraft.class_5251;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public abstract class Launcher {
    protected final PrintStream out;
    protected final String playerName;
    protected final int level;
    /** This process runs the game's client (false with --server). */
    protected final boolean client;
    /** This process runs the server (false with --remote). */
    protected final boolean hostsServer;
    protected final List<String> extraMods;
    protected final MinecraftServer server = new MinecraftServer();
    private int seenServerLines;
    private int seenClientLines;

    protected Launcher(Map<String, String> options, List<String> extraMods, PrintStream out) {
        this.out = out;
        this.playerName = options.getOrDefault("player", "Dev");
        this.level = Integer.parseInt(options.getOrDefault("level", "4"));
        this.client = !options.containsKey("server");
        this.hostsServer = !options.containsKey("remote");
        this.extraMods = extraMods;
    }

    public static void main(String[] args) throws IOException {
        Launcher launcher = start(args, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) launcher.run(line.trim());
        }
        launcher.stop();
    }

    /** Parses the command line, starts the mods and joins the player, as main does before reading input. */
    public static Launcher start(String[] args, PrintStream out) {
        if (args.length == 0) throw new IllegalArgumentException("usage: Launcher <fabric|neoforge> [--level N] [--player NAME] [--server | --remote] [mod classes...]");
        Map<String, String> options = new LinkedHashMap<>();
        List<String> mods = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            switch (args[i]) {
                case "--level", "--player" -> options.put(args[i].substring(2), args[++i]);
                case "--server", "--remote" -> options.put(args[i].substring(2), "");
                default -> mods.add(args[i]);
            }
        }
        Launcher launcher = switch (args[0]) {
            case "fabric" -> new FabricLauncher(options, mods, out);
            case "neoforge" -> new NeoForgeLauncher(options, mods, out);
            default -> throw new IllegalArgumentException("Unknown loader: " + args[0]);
        };
        launcher.boot();
        launcher.collectNewLines();
        return launcher;
    }

    protected abstract void boot();

    /** Runs the line as the player's command (client command or server command) and hands back the new chat lines. */
    public List<String> run(String line) {
        tick();
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            execute(command);
        } catch (CommandSyntaxException e) {
            fail(command, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail(command, "An unexpected error occurred trying to execute that command");
        }
        List<String> lines = collectNewLines();
        lines.forEach(out::println);
        return lines;
    }

    /** The completions the chat box offers for a partly typed line, as Tab shows them. */
    public abstract List<String> suggest(String partialLine);

    /** Lines the player got since the last call: the server player's chat, then the client's chat. */
    public List<String> collectNewLines() {
        tick();
        List<String> lines = new ArrayList<>();
        List<String> serverLines = serverChat();
        for (; seenServerLines < serverLines.size(); seenServerLines++) lines.add(serverLines.get(seenServerLines));
        List<String> clientLines = clientChat();
        for (; seenClientLines < clientLines.size(); seenClientLines++) lines.add(clientLines.get(seenClientLines));
        return lines;
    }

    public MinecraftServer server() {
        return server;
    }

    /** Leaves the world and stops the server, raising the loader's events. */
    public abstract void stop();

    /** The game thread's tick: runs the work other threads handed to the client. */
    protected void tick() {
    }

    protected abstract void execute(String command) throws CommandSyntaxException;

    protected abstract void fail(String command, String message);

    protected abstract List<String> serverChat();

    protected abstract List<String> clientChat();

    protected static String firstWord(String command) {
        int space = command.indexOf(' ');
        return space < 0 ? command : command.substring(0, space);
    }

    protected static List<String> texts(List<Suggestion> suggestions) {
        return suggestions.stream().map(Suggestion::getText).toList();
    }

    protected static Object instantiate(String className) {
        try {
            Constructor<?> ctor = Class.forName(className).getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod class " + className, e);
        }
    }

    /** Every copy of a metadata file on the class path, with the class path root it was found in. */
    protected static Map<URL, Path> metadataFiles(String name) {
        Map<URL, Path> files = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources(name))) {
                if (url.getProtocol().equals("jar")) {
                    files.put(url, Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
                } else {
                    Path file = Paths.get(url.toURI());
                    Path root = file;
                    for (int i = 0; i < name.split("/").length; i++) root = root.getParent();
                    files.put(url, root);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
        return files;
    }

    protected static String read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    // ===== NeoForge =====

    public static final class NeoForgeLauncher extends Launcher {
        private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        private final CommandDispatcher<CommandSourceStack> clientDispatcher = new CommandDispatcher<>();
        private final List<ModContainer> containers = new ArrayList<>();
        private ServerPlayer player;
        private LocalPlayer localPlayer;
        private CommandSourceStack source;
        private CommandSourceStack clientSource;

        NeoForgeLauncher(Map<String, String> options, List<String> extraMods, PrintStream out) {
            super(options, extraMods, out);
        }

        @Override
        protected void boot() {
            FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            for (Map.Entry<URL, Path> toml : metadataFiles("META-INF/neoforge.mods.toml").entrySet()) {
                Map<String, String> mod = readModsToml(read(toml.getKey()));
                ModContainer container = new ModContainer(mod.get("modId"), mod.getOrDefault("displayName", mod.get("modId")), mod.getOrDefault("version", "0"));
                for (String modClass : modClasses(toml.getValue(), mod.get("modId"))) construct(container, modClass);
            }
            for (String modClass : extraMods) {
                String modId = classFor(modClass).getAnnotation(Mod.class).value();
                ModContainer container = ModList.get().getModContainerById(modId).orElse(null);
                construct(container != null ? container : new ModContainer(modId, modId, "0"), modClass);
            }
            for (ModContainer container : containers) container.getEventBus().post(new RegisterPayloadHandlersEvent());

            player = new ServerPlayer(server, server.overworld(), playerName);
            source = new CommandSourceStack(player, player, server, level);
            if (hostsServer) {
                CommandBuildContext context = CommandBuildContext.simple(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY), FeatureFlags.DEFAULT_FLAGS);
                NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, Commands.CommandSelection.ALL, context));
                // Only ServerStartedEvent is posted during boot; a real NeoForge server posts
                // ServerAboutToStartEvent and ServerStartingEvent before it.
                NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
                server.addPlayer(player);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            if (client) {
                localPlayer = new LocalPlayer(playerName);
                Minecraft.getInstance().player = localPlayer;
                clientSource = new CommandSourceStack(message -> Minecraft.getInstance().gui.getChat().addMessage(message), localPlayer, null, level);
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(localPlayer));
                NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientDispatcher));
            }
        }

        private void construct(ModContainer container, String modClass) {
            if (!containers.contains(container)) {
                ModList.get().addMod(container);
                containers.add(container);
            }
            ModLoadingContext.get().setActiveContainer(container);
            try {
                Constructor<?> ctor = classFor(modClass).getDeclaredConstructors()[0];
                Object[] args = new Object[ctor.getParameterCount()];
                Class<?>[] types = ctor.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    if (types[i] == IEventBus.class) args[i] = container.getEventBus();
                    else if (types[i] == ModContainer.class) args[i] = container;
                    else if (types[i] == Dist.class) args[i] = FMLEnvironment.dist;
                    else throw new IllegalStateException("Unsupported constructor parameter " + types[i] + " in " + modClass);
                }
                ctor.setAccessible(true);
                ctor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod class " + modClass, e.getCause() != null ? e.getCause() : e);
            } finally {
                ModLoadingContext.get().setActiveContainer(null);
            }
        }

        /** The [[mods]] entry of a mods.toml: its plain key = "value" lines. */
        private static Map<String, String> readModsToml(String toml) {
            Map<String, String> mod = new LinkedHashMap<>();
            boolean inMods = false;
            for (String line : toml.split("\n")) {
                line = line.trim();
                // Every [[mods]] table writes into the same map, so when a file lists several
                // mods, later keys overwrite earlier ones and only one container is made. NeoForge
                // makes one mod for each [[mods]] entry.
                if (line.startsWith("[")) inMods = line.equals("[[mods]]");
                else if (inMods && line.contains("=")) {
                    String[] kv = line.split("=", 2);
                    mod.put(kv[0].trim(), kv[1].trim().replaceAll("^\"|\"$", ""));
                }
            }
            return mod;
        }

        /** The @Mod classes for this mod id under a class path root, as the loader's scan finds them. */
        private static List<String> modClasses(Path root, String modId) {
            List<String> names = new ArrayList<>();
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(f -> f.toString().endsWith(".class"))
                                .forEach(f -> names.add(root.relativize(f).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "")));
                    }
                } else {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        jar.stream().filter(e -> e.getName().endsWith(".class"))
                                .forEach(e -> names.add(e.getName().replace('/', '.').replaceAll("\\.class$", "")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan " + root, e);
            }
            List<String> mods = new ArrayList<>();
            for (String name : names) {
                try {
                    Mod mod = Class.forName(name, false, Launcher.class.getClassLoader()).getAnnotation(Mod.class);
                    // The annotation's dist attribute is not checked, so a client-only @Mod class
                    // is constructed with --server too. NeoForge skips @Mod classes whose dist
                    // does not include the current one.
                    if (mod != null && mod.value().equals(modId)) mods.add(name);
                } catch (Throwable notLoadable) {
                    // Classes that cannot even be loaded are not mods.
                }
            }
            return mods;
        }

        private static Class<?> classFor(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("No mod class " + name, e);
            }
        }

        @Override
        protected void tick() {
            if (client) Minecraft.getInstance().runTasks();
        }

        @Override
        protected void execute(String command) throws CommandSyntaxException {
            if (client && (!hostsServer || clientDispatcher.getRoot().getChild(firstWord(command)) != null)) {
                clientDispatcher.execute(command, clientSource);
            } else {
                dispatcher.execute(command, source);
            }
        }

        @Override
        protected void fail(String command, String message) {
            boolean onClient = client && (!hostsServer || clientDispatcher.getRoot().getChild(firstWord(command)) != null);
            (onClient ? clientSource : source).sendFailure(Component.literal(message));
        }

        @Override
        public List<String> suggest(String partialLine) {
            String command = partialLine.startsWith("/") ? partialLine.substring(1) : partialLine;
            List<String> all = new ArrayList<>();
            if (hostsServer) all.addAll(texts(dispatcher.getCompletionSuggestions(dispatcher.parse(command, source)).join().getList()));
            if (client) all.addAll(texts(clientDispatcher.getCompletionSuggestions(clientDispatcher.parse(command, clientSource)).join().getList()));
            return all;
        }

        /** Opens the config screen that the mod gives the host's mod list, as its config button does. */
        public Object openConfigScreen(String modId) {
            ModContainer container = ModList.get().getModContainerById(modId).orElseThrow();
            Screen parent = Minecraft.getInstance().screen;
            Screen screen = container.getCustomExtension(IConfigScreenFactory.class)
                    .map(factory -> factory.createScreen(container, parent)).orElse(null);
            if (screen != null) Minecraft.getInstance().setScreen(screen);
            return screen;
        }

        @Override
        protected List<String> serverChat() {
            return player.getChatLines().stream().map(Component::getString).toList();
        }

        @Override
        protected List<String> clientChat() {
            return client ? Minecraft.getInstance().gui.getChat().getMessages().stream().map(Component::getString).toList() : List.of();
        }

        public ServerPlayer player() {
            return player;
        }

        @Override
        public void stop() {
            if (client) {
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(localPlayer));
                Minecraft.getInstance().player = null;
            }
            if (hostsServer) {
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                // ServerStoppingEvent, which a real NeoForge server posts before
                // ServerStoppedEvent, is not posted here.
                NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
            }
            collectNewLines().forEach(out::println);
        }
    }

    // ===== Fabric =====

    public static final class FabricLauncher extends Launcher {
        private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        private final CommandDispatcher<FabricClientCommandSource> clientDispatcher = new CommandDispatcher<>();
        private final Map<String, List<Object>> modMenuEntrypoints = new LinkedHashMap<>();
        private final class_7157 context = class_7157.method_46722(class_5455.method_40302(class_7923.field_41167), class_7701.field_40183);
        private class_3222 player;
        private class_2168 source;
        private FabricClientCommandSource clientSource;

        FabricLauncher(Map<String, String> options, List<String> extraMods, PrintStream out) {
            super(options, extraMods, out);
        }

        @Override
        protected void boot() {
            FabricLoader.getInstance().setEnvironmentType(client ? EnvType.CLIENT : EnvType.SERVER);
            List<Object> main = new ArrayList<>();
            List<Object> clientEntrypoints = new ArrayList<>();
            for (URL file : metadataFiles("fabric.mod.json").keySet()) {
                JsonObject mod = JsonParser.parseString(read(file)).getAsJsonObject();
                String id = mod.get("id").getAsString();
                JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                main.addAll(entrypoints(entrypoints, "main"));
                // Client entrypoints are constructed even with --server, and only their
                // onInitializeClient call is skipped; real Fabric Loader never constructs them on
                // a dedicated server. The "server" entrypoints that Fabric runs on a dedicated
                // server are not read here.
                clientEntrypoints.addAll(entrypoints(entrypoints, "client"));
                modMenuEntrypoints.put(id, entrypoints(entrypoints, "modmenu"));
            }
            for (String modClass : extraMods) {
                Object mod = instantiate(modClass);
                if (mod instanceof ModInitializer) main.add(mod);
                if (mod instanceof ClientModInitializer) clientEntrypoints.add(mod);
                if (mod instanceof ModMenuApi) modMenuEntrypoints.computeIfAbsent(modClass, k -> new ArrayList<>()).add(mod);
            }
            for (Object mod : main) ((ModInitializer) mod).onInitialize();
            if (client) for (Object mod : clientEntrypoints) ((ClientModInitializer) mod).onInitializeClient();

            player = new class_3222(server, server.method_30002(), playerName);
            source = new class_2168(player, player, server, level);
            if (hostsServer) {
                CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, class_2170.class_5364.field_25419);
                // Only SERVER_STARTED is raised while booting; a real Fabric server also raises
                // SERVER_STARTING before it.
                ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
                server.addPlayer(player);
                // JOIN is raised without the ServerPlayConnectionEvents.INIT that Fabric raises
                // first when a real player connects.
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), ServerPlayNetworking.getSender(player), server);
            }
            if (client) {
                class_310 minecraft = class_310.method_1551();
                minecraft.field_1724 = new class_746(playerName);
                clientSource = new ClientSource(server, hostsServer);
                // Only JOIN is raised here; a real Fabric client also raises
                // ClientPlayConnectionEvents.INIT before it when the connection is made.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), payload -> { }, minecraft);
                ClientCommandRegistrationCallback.EVENT.invoker().register(clientDispatcher, context);
            }
        }

        private static List<Object> entrypoints(JsonObject entrypoints, String kind) {
            List<Object> list = new ArrayList<>();
            if (entrypoints.has(kind)) {
                // Each entry is read as a plain class-name string. Fabric also accepts an object
                // with "value" and "adapter", and Class::member references, and those fail here.
                for (JsonElement e : entrypoints.getAsJsonArray(kind)) list.add(instantiate(e.getAsString()));
            }
            return list;
        }

        private boolean onClient(String command) {
            return client && (!hostsServer || clientDispatcher.getRoot().getChild(firstWord(command)) != null);
        }

        @Override
        protected void execute(String command) throws CommandSyntaxException {
            if (onClient(command)) clientDispatcher.execute(command, clientSource);
            else dispatcher.execute(command, source);
        }

        @Override
        protected void fail(String command, String message) {
            if (onClient(command)) clientSource.sendError(class_2561.method_43470(message));
            else source.method_9213(class_2561.method_43470(message));
        }

        @Override
        public List<String> suggest(String partialLine) {
            String command = partialLine.startsWith("/") ? partialLine.substring(1) : partialLine;
            List<String> all = new ArrayList<>();
            if (hostsServer) all.addAll(texts(dispatcher.getCompletionSuggestions(dispatcher.parse(command, source)).join().getList()));
            if (client) all.addAll(texts(clientDispatcher.getCompletionSuggestions(clientDispatcher.parse(command, clientSource)).join().getList()));
            return all;
        }

        /** Mod Menu's part: the mod's own factory, else one another mod provides for it. */
        public Object openConfigScreen(String modId) {
            class_437 parent = class_310.method_1551().field_1755;
            class_437 screen = null;
            for (Object api : modMenuEntrypoints.getOrDefault(modId, List.of())) {
                screen = ((ModMenuApi) api).getModConfigScreenFactory().create(parent);
            }
            if (screen == null) {
                for (List<Object> apis : modMenuEntrypoints.values()) {
                    for (Object api : apis) {
                        var factory = ((ModMenuApi) api).getProvidedConfigScreenFactories().get(modId);
                        if (factory != null) screen = factory.create(parent);
                    }
                }
            }
            if (screen != null) class_310.method_1551().method_1507(screen);
            return screen;
        }

        @Override
        protected List<String> serverChat() {
            return player.getChatLines().stream().map(class_2561::getString).toList();
        }

        @Override
        protected List<String> clientChat() {
            return client ? class_310.method_1551().field_1705.method_1743().getMessages().stream().map(class_2561::getString).toList() : List.of();
        }

        public class_3222 player() {
            return player;
        }

        @Override
        public void stop() {
            if (client) {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), class_310.method_1551());
                class_310.method_1551().field_1724 = null;
            }
            if (hostsServer) {
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
                // Only SERVER_STOPPED is raised; a real Fabric server raises SERVER_STOPPING
                // before it.
                ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
            }
            collectNewLines().forEach(out::println);
        }

        /** The client command source: answers go to the client's chat. */
        private static final class ClientSource implements FabricClientCommandSource {
            private final MinecraftServer server;
            private final boolean hostsServer;

            ClientSource(MinecraftServer server, boolean hostsServer) {
                this.server = server;
                this.hostsServer = hostsServer;
            }

            @Override
            public void sendFeedback(class_2561 message) {
                getClient().field_1705.method_1743().method_1812(message);
            }

            @Override
            public void sendError(class_2561 message) {
                sendFeedback(message.method_27661().method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xFF5555))));
            }

            public class_310 getClient() {
                return class_310.method_1551();
            }

            @Override
            public java.util.Collection<String> method_9262() {
                List<String> names = new ArrayList<>();
                // Names come only from the local server, so the list is empty with --remote. The
                // game's client source lists the players in the client connection's player list.
                if (hostsServer) for (class_3222 p : server.method_3760().method_14571()) names.add(p.method_5820());
                return names;
            }

            @Override
            public java.util.Set<class_5321<class_1937>> method_29310() {
                java.util.Set<class_5321<class_1937>> levels = new java.util.LinkedHashSet<>();
                // The server's levels are listed even with --remote. Fabric's real client source
                // reports the dimension keys that the client's connection received.
                for (var level : server.method_3738()) levels.add(level.method_27983());
                return levels;
            }
        }
    }
}
