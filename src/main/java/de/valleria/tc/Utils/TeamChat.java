/*
 * Sends a team message to every online player holding the team permission. The message is
 * formatted with the configured template, and a sound can be played with it. The same line goes to
 * the console when logging is on.
 */
package de.valleria.tc.Utils;

import de.valleria.tc.Data.Data;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class TeamChat {

    public static void sendTeamChatMessage(String sender, String message){
        // The symbol is matched literally, as in the chat listener's contains() check
        if(Data.removeSymbolFormMessage)
            message = message.replace(Data.TCContainsSymbol, "");

        if(Data.translateChatColor)
            message = message.replaceAll("&", "§");


        for(Player all : Bukkit.getOnlinePlayers()){
            if(all.hasPermission(Data.TCPerm)){
                // Placeholders are filled in the order prefix, player, message. %msg uses plain
                // replace, so a $ or \ in the chat text is not read as regex replacement syntax.
                all.sendMessage(Data.TCFormat.replaceAll("%prefix", Data.pr).replaceAll("%player", sender).replace("%msg", message));
                if(Data.useSound) {
                    // Sound.valueOf throws if the configured name is not a constant of the
                    // server's Sound enum.
                    all.playSound(all.getLocation(), Sound.valueOf(Data.Sound), 1, 1);
                }
            }
        }
    }

    public static void logTeamChatToConsole(String sender, String message){
        if(Data.useLog){
            // Colour translation here matches sendTeamChatMessage, but the symbol is not removed
            // from the console line.
            if(Data.translateChatColor){
                Bukkit.getConsoleSender().sendMessage(Data.TCFormat.replaceAll("%prefix", Data.pr).replaceAll("%player", sender).replace("%msg", message.replaceAll("&", "§")));
                return;
            }

            Bukkit.getConsoleSender().sendMessage(Data.TCFormat.replaceAll("%prefix", Data.pr).replaceAll("%player", sender).replace("%msg", message));

        }
    }

}
