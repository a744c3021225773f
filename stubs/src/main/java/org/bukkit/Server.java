// Stand-in for the Bukkit API (stubs/) and for the game server that loads a plugin: one world,
// players driven by console lines, and what they see printed as text. Not a game server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File root;
    private final PrintStream out;
    private final World world = new World("world");
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Player> online = new ArrayList<>();
    private JavaPlugin plugin;

    /** A server whose plugins keep their data under root/plugins and whose console prints to out. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        // Each new Server replaces the one Bukkit hands out, so every test gets its own; Bukkit's
        // real setServer refuses to replace a server that is already set.
        Bukkit.setServer(this);
    }

    /** java -jar stubs.jar PLUGIN.jar: loads the plugin, then runs console lines until stop. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out);
        server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = ""; !line.equals("stop"); ) {
            String read = in.readLine();
            line = read == null ? "stop" : read.trim();
            try {
                server.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it. */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        description.getCommands().forEach((name, command) ->
                commands.put(name, new PluginCommand(name, String.valueOf(command.get("usage")))));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()));
        pluginManager.enablePlugin(plugin);
    }

    /** Runs one console line; README.md lists them. */
    public void run(String line) {
        if (line.isEmpty()) return;
        if (line.equals("stop")) {
            pluginManager.disablePlugin(plugin);
            return;
        }
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> known(words[1]).setOp(true);
            case "perm" -> known(words[1]).grant(words[2]);
            case "info" -> info(known(words[1]));
            case "quit", "chat", "move", "break", "place", "drop", "click", "swap", "use", "damage", "food", "die" -> {
                Player player = getPlayer(words[1]);
                if (player == null) {
                    print(words[1] + " is not online");
                } else {
                    act(player, words, line.split(" ", 3));
                }
            }
            default -> dispatch(console, line);
        }
    }

    private void act(Player player, String[] words, String[] text) {
        switch (words[0]) {
            case "quit" -> {
                broadcast(call(new PlayerQuitEvent(player, player.getName() + " left the game")).getQuitMessage());
                online.remove(player);
            }
            case "chat" -> {
                if (text[2].startsWith("/")) {
                    if (!call(new PlayerCommandPreprocessEvent(player, text[2])).isCancelled()) {
                        dispatch(player, text[2].substring(1));
                    }
                } else if (!call(new AsyncPlayerChatEvent(player, text[2])).isCancelled()) {
                    broadcast("<" + player.getName() + "> " + text[2]);
                }
            }
            case "move" -> {
                Location from = player.getLocation();
                Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]));
                to.setYaw(words.length > 6 ? Float.parseFloat(words[5]) : from.getYaw());
                to.setPitch(words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch());
                if (!call(new PlayerMoveEvent(player)).isCancelled() && player.getLocation() == from) {
                    player.teleport(to);
                }
            }
            case "break" -> call(new BlockBreakEvent(player));
            case "place" -> call(new BlockPlaceEvent(player));
            case "drop" -> call(new PlayerDropItemEvent(player));
            case "click" -> call(new InventoryClickEvent(player));
            case "swap" -> call(new PlayerSwapHandItemsEvent(player));
            case "use" -> call(new PlayerInteractEvent(player, player.getInventory().getItem(Integer.parseInt(words[2]))));
            case "damage" -> {
                if (!call(new EntityDamageEvent(player)).isCancelled()) {
                    player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
                }
            }
            case "food" -> {
                if (!call(new FoodLevelChangeEvent()).isCancelled()) player.setFoodLevel(Integer.parseInt(words[2]));
            }
            default -> broadcast(call(new PlayerDeathEvent(player.getName() + " died")).getDeathMessage());
        }
    }

    private Player known(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, world.getSpawnLocation()));
    }

    private void join(String name) {
        Player player = known(name);
        online.add(player);
        broadcast(call(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) print("cancelled " + event.getClass().getSimpleName());
        return event;
    }

    private void broadcast(String message) {
        if (message != null) print("[all] " + message);
    }

    private void info(Player player) {
        Location at = player.getLocation();
        print("[info " + player.getName() + "] " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " "
                + at.getZ() + " yaw " + at.getYaw() + " pitch " + at.getPitch() + ", allow-flight "
                + player.getAllowFlight() + ", flying " + player.isFlying() + ", fly speed " + player.getFlySpeed()
                + ", walk speed " + player.getWalkSpeed() + ", health " + player.getHealth() + ", food "
                + player.getFoodLevel());
        ItemStack[] items = player.getInventory().getContents();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                print("[info " + player.getName() + "] slot " + slot + ": " + items[slot].getType() + " "
                        + items[slot].getItemMeta().getDisplayName());
            }
        }
        Location spawn = world.getSpawnLocation();
        print("[info " + player.getName() + "] hidden: " + online.stream().filter(other -> !player.canSee(other))
                .map(Player::getName).collect(Collectors.joining(" ")) + ", world spawn " + (int) spawn.getX() + " "
                + (int) spawn.getY() + " " + (int) spawn.getZ());
    }

    /** Prints a line on the console. */
    public void print(String text) {
        out.println(text);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Matches only the exact, case-sensitive name of an online player, whereas Bukkit's getPlayer
     * ignores case and also matches a name by its beginning.
     */
    public Player getPlayer(String name) {
        Player player = players.get(name);
        return online.contains(player) ? player : null;
    }

    /**
     * Returns a copy taken now, whereas Bukkit documents getOnlinePlayers as a view of the players
     * currently online.
     */
    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public World getWorld(String name) {
        // Only one world, named world, exists here, so any other name gives null.
        return world.getName().equals(name) ? world : null;
    }
}
