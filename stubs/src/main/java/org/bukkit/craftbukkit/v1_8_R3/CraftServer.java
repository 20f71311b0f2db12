// Stand-in for the server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.function.Consumer;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftSign;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server, PluginManager, ConsoleCommandSender {
    public static PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        new CraftServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"))
                .run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
    }

    /**
     * Loads and enables every .jar in plugins/ in name order when constructed, instead of the
     * server's startup, and never disables them.
     */
    public CraftServer(File folder, PrintStream out) throws Exception {
        CraftServer.out = out;
        Bukkit.setServer(this);
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            PluginDescriptionFile description = new PluginDescriptionFile(jar);
            new File(jar.getParentFile(), description.name).mkdirs();
            commands.putAll(description.commands);
            JavaPlugin.loading = description;
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            ((JavaPlugin) loader.loadClass(description.main).getDeclaredConstructor().newInstance()).onEnable();
            out.println("Enabled " + description.name + " v" + description.version);
        }
    }

    /**
     * Reads one scripted action per line as verb, player name and rest instead of running a game;
     * an exception is printed and the next line still runs.
     */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            try {
                CraftPlayer player = words[0].equals("join") ? new CraftPlayer(words[1]) : players.get(words[1]);
                act(Objects.requireNonNull(player, "no such player"), words[0], words.length > 2 ? words[2] : "");
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
    }

    private void act(CraftPlayer player, String verb, String rest) {
        switch (verb) {
            case "join":
                players.put(player.getName(), player);
                out.println(player.getName() + " joined the game");
                call(new PlayerJoinEvent(player));
                break;
            case "op":
                player.op = true;
                break;
            case "perm":
                player.permissions.add(rest);
                break;
            case "cmd":
                dispatchCommand(player, rest);
                break;
            case "click":
            case "shift":
                // A plain click hits the open menu, or the player's inventory when none is open,
                // while a shift click always hits the player's own; an uncancelled click just
                // empties the slot, with no cursor or stack moves as on a server.
                Inventory top = player.open != null ? player.open : player.inventory;
                Inventory inventory = verb.equals("click") ? top : player.inventory;
                int slot = Integer.parseInt(rest);
                InventoryClickEvent click = new InventoryClickEvent(player, top, inventory, slot, verb.equals("shift"));
                call(click);
                player.show(click.isCancelled() ? "click cancelled" : "click takes " + inventory.getItem(slot));
                if (!click.isCancelled()) {
                    inventory.setItem(slot, null);
                }
                break;
            case "hold":
                player.heldSlot = Integer.parseInt(rest);
                break;
            case "use":
                call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
                break;
            case "sign":
                player.sign = new CraftSign(player);
                String[] lines = Arrays.copyOf((rest + "|||").split("\\|", -1), 4);
                call(new SignChangeEvent(player.sign, player, lines));
                if (player.sign.getType() == Material.SIGN_POST) {
                    player.sign.setLines(lines);
                }
                break;
            case "tap":
                call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.sign));
                break;
            default:
                out.println("unknown: " + verb);
        }
    }

    private void call(Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            out.println("error: " + (e.getCause() != null ? e.getCause() : e));
                        }
                    }
                });
            }
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        out.println("[" + sender.getName() + "] runs /" + commandLine);
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void sendMessage(String message) {
        out.println("[CONSOLE] chat: " + message);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public String getName() {
        return "CONSOLE";
    }
}
