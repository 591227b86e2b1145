// Stand-in for the Bukkit API: a command declared in plugin.yml, with its aliases and executor;
// an executor that returns false gets the usage sent.
package org.bukkit.command;

import java.util.List;

public class Command {

    private final String name;
    private final List<String> aliases;
    private CommandExecutor executor;

    public Command(String name, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public boolean answers(String label) {
        return name.equals(label) || aliases.contains(label);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done) {
            sender.sendMessage("/" + name);
        }
        return done;
    }
}
