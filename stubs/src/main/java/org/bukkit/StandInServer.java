// Stand-in for the game server that hosts the plug-in: loads the jars in plugins/, then takes the
// console lines that the README lists.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender("CONSOLE", null);
    final Map<String, Player> players = new LinkedHashMap<>();

    public StandInServer() {
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer();
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), folder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.console(line);
        }
        server.stop();
    }

    /** Reads the plugin.yml that the loader holds, creates the main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.getOrDefault("commands", Map.of());
        commands.forEach((name, options) -> plugin.commands.put(name,
                new Command(name, options == null ? List.of() : options.getOrDefault("aliases", List.of()))));
        pluginManager.plugins.add(plugin);
        // The stub enables each plug-in right after loading it, while Bukkit first loads every
        // plug-in and then enables them.
        plugin.onEnable();
    }

    /** Runs one console line; an exception out of a plug-in is printed and the server goes on. */
    public void console(String line) {
        String[] words = line.split(" ");
        try {
            if (words[0].equals("join") && words.length > 1) {
                players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
            } else if (words[0].equals("chat") && words.length > 2) {
                chat(players.get(words[1]), line.split(" ", 3)[2]);
            } else {
                command(console, line.startsWith("/") ? line.substring(1) : line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chat(Player player, String text) throws ReflectiveOperationException {
        if (text.startsWith("/")) {
            command(player, text.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (Player online : players.values()) {
                online.sendMessage("<" + player.getName() + "> " + text);
            }
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" ");
        for (JavaPlugin plugin : pluginManager.plugins) {
            for (Command command : plugin.commands.values()) {
                // Labels match here with case intact, while Bukkit's command map lowercases the
                // typed label before lookup.
                if (command.answers(words[0])) {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                    return;
                }
            }
        }
        System.out.println("Unknown command.");
    }

    /** Disables each enabled plug-in. */
    public void stop() {
        for (JavaPlugin plugin : List.copyOf(pluginManager.plugins)) {
            pluginManager.disablePlugin(plugin);
        }
    }
}
