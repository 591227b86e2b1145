/*
 * Bukkit entry point. onEnable stores the instance for the static getter, creates and reads the
 * config, then registers the chat listener and the teamchat command. Any exception in these steps
 * is printed and reported to the console, and the plugin is disabled. The banner is printed in
 * either case.
 */
package de.valleria.tc;

import de.valleria.tc.Commands.TeamChat_CMD;
import de.valleria.tc.Data.Data;
import de.valleria.tc.Listener.ChatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Static handle that Data uses to find the data folder; it is null until onEnable runs.
     */
    private static Main plugin;
    public static Main getPlugin(){
        return plugin;
    }

    @Override
    public void onEnable() {
        // Must come first, because Data's static FileWriter calls getPlugin when that class is
        // first loaded.
        plugin = this;

        try{
            // loadFile runs before readFile so a missing config is written with defaults before it
            // is read.
            Data.loadFile();
            Data.readFile();

            loadListener(Bukkit.getPluginManager());
            loadCommands();
            Bukkit.getConsoleSender().sendMessage(Data.pr+"§aPlugin geladen.");
        }catch (Exception e){
            e.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Data.pr+"§4Das Plugin konnte nicht geladen werden.");
            Bukkit.getPluginManager().disablePlugin(this);
        }finally {
            sendLoadingMessage();
        }
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(Data.pr+"§cPlugin entladen.");
    }

    private void loadListener(PluginManager pluginManager){
        pluginManager.registerEvents(new ChatListener(), this);
    }
    private void loadCommands(){
        // getCommand returns null when plugin.yml does not declare the command, and the resulting
        // exception is handled by the catch in onEnable.
        getCommand("teamchat").setExecutor(new TeamChat_CMD());
    }

    private void sendLoadingMessage(){
        Bukkit.getConsoleSender().sendMessage(
                "§5\n"+
                        "  _______                    _____ _           _   \n" +
                        " |__   __|                  / ____| |         | |  \n" +
                        "    | | ___  __ _ _ __ ___ | |    | |__   __ _| |_ \n" +
                        "    | |/ _ \\/ _` | '_ ` _ \\| |    | '_ \\ / _` | __|\n" +
                        "    | |  __/ (_| | | | | | | |____| | | | (_| | |_ \n" +
                        "    |_|\\___|\\__,_|_| |_| |_|\\_____|_| |_|\\__,_|\\__|\n" +
                        "     §bby ExampleAuthor                                              \n" + "                                                   ");
    }
}
