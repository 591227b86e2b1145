/*
 * Turns normal chat into team chat when symbol mode is on and the player holds the team
 * permission. A message containing the configured symbol is cancelled and sent to the team and the
 * console instead. A fixed keyword is cancelled and answered with author info.
 */
package de.valleria.tc.Listener;

import de.valleria.tc.Data.Data;
import de.valleria.tc.Utils.TeamChat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        if(Data.useSymbol) {
            if (e.getPlayer().hasPermission(Data.TCPerm)) {
                // Checked before the symbol test, so this keyword gets its reply even though it
                // contains the default symbol.
                if (e.getMessage().equalsIgnoreCase("#author")) {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(Data.pr + "§aPlugin by §bExampleAuthor");
                    e.getPlayer().sendMessage(Data.pr + " §8» §cchannel.example/ExampleAuthor");
                    return;
                }

                if (e.getMessage().contains(Data.TCContainsSymbol)) {
                    e.setCancelled(true);
                    TeamChat.sendTeamChatMessage(e.getPlayer().getName(), e.getMessage());
                    // useLog is not checked here because logTeamChatToConsole checks it itself.
                    TeamChat.logTeamChatToConsole(e.getPlayer().getName(), e.getMessage());
                }
            }
        }
    }

}
