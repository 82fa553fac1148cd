// Stand-in for a Minecraft server, not a rebuild of one: it loads a plug-in by its plugin.yml, enables it,
// and takes console lines. Its one world holds only entities.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final PrintStream out;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final CommandSender console = sender(true);
    private final CommandSender player = sender(false);

    /** Loads the plug-in whose plugin.yml the loader holds, with its data folder in folder/plugins, and enables it. */
    @SuppressWarnings("unchecked")
    public StandInServer(ClassLoader loader, File folder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(name -> commands.put(name, new PluginCommand()));
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        // The main class comes straight from the given loader, while Bukkit loads each plug-in
        // through its own class loader.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(plugins, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    /** What is sent to a sender is printed; the console holds every permission, a player none. */
    private CommandSender sender(boolean hasAllPermissions) {
        return new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println(message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return hasAllPermissions;
            }
        };
    }

    /** Runs one console line; a plug-in command that starts with / is typed by a player. */
    public void dispatch(String line) throws ReflectiveOperationException {
        boolean byPlayer = line.startsWith("/");
        String[] words = line.substring(byPlayer ? 1 : 0).split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equals("spawn") && args.length == 1) {
            spawn(EntityType.valueOf(args[0]));
        } else if (words[0].equals("list")) {
            out.println("Living entities: " + world.getLivingEntities().stream()
                    .collect(Collectors.groupingBy(LivingEntity::getType, TreeMap::new, Collectors.counting())));
        } else if (words[0].equals("tab") && args.length > 0 && commands.containsKey(args[0])) {
            out.println(commands.get(args[0]).tabComplete(console, args[0], Arrays.copyOfRange(args, 1, args.length)));
        } else if (commands.containsKey(words[0])) {
            // The executor's boolean is dropped here, whereas Bukkit sends the command's usage
            // text when an executor returns false.
            commands.get(words[0]).execute(byPlayer ? player : console, words[0], args);
        } else {
            out.println("Unknown command. Type spawn <TYPE>, list, tab <command> <args>, stop, or one of " + commands.keySet());
        }
    }

    private void spawn(EntityType type) throws ReflectiveOperationException {
        if (!type.isAlive()) {
            out.println(type + " is not a living type");
            return;
        }
        CreatureSpawnEvent event = new CreatureSpawnEvent(type);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            out.println(type + " did not spawn: its spawn was cancelled");
        } else {
            world.addEntity(new LivingEntity(type));
            out.println(type + " spawned");
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public List<World> getWorlds() {
        // This returns an unmodifiable one-world list, where Bukkit's server returns a new
        // modifiable list of its worlds.
        return List.of(world);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Starts with the path of a plug-in jar, then reads console lines until the end of input or stop. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: StandInServer <plug-in jar>");
            return;
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        StandInServer server = new StandInServer(loader, new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.dispatch(line);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
