// Stand-in for the Bukkit API: the base of a plug-in's main class; the stand-in server fills it in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;

public abstract class JavaPlugin {

    /** Set by the server when it loads the plug-in: plugins/NAME, and the commands of plugin.yml. */
    public File dataFolder;
    public final Map<String, Command> commands = new LinkedHashMap<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }
}
