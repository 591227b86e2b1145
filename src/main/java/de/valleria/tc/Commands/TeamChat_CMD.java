/*
 * Handles the teamchat command. A single argument of reload or help runs that subcommand, and any
 * other argument list is joined into one message and broadcast to permitted players. No arguments
 * prints the usage list. Each branch except the no-argument one checks the sender's permission
 * first and answers with the no-permission message otherwise.
 */
package de.valleria.tc.Commands;

import de.valleria.tc.Data.Data;
import de.valleria.tc.Utils.TeamChat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TeamChat_CMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        // A lone word that is not a subcommand falls through to default and is sent as a team
        // message, so the words reload and help can never be sent alone as chat text.
        if (args.length == 1) {
            switch (args[0].toLowerCase()){
                case "reload":
                    if(sender.hasPermission("teamchat.reload")){
                        Data.reloadFile();
                        sender.sendMessage(Data.pr+"§aDie Config wurde neu eingelesen.");
                    }else{
                        sender.sendMessage(Data.noPerm);
                    }
                    break;
                case "help":
                    // Help is shown to holders of either the reload permission or the help
                    // permission.
                    if(sender.hasPermission("teamchat.reload") || sender.hasPermission("teamchat.help")){
                        sendHelp(sender);
                    }else{
                        sender.sendMessage(Data.noPerm);
                    }
                    break;
                default:
                    if(sender.hasPermission(Data.TCPerm)){
                        sendTC(sender.getName(), args);
                    }else{
                        sender.sendMessage(Data.noPerm);
                    }
                    break;
            }
        }else if(args.length >= 1){
            if(sender.hasPermission(Data.TCPerm)){
                sendTC(sender.getName(), args);
            }else{
                sender.sendMessage(Data.noPerm);
            }
        }else{
            // With no arguments the usage list is printed without any permission check.
            sendHelp(sender);
        }

        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }

    private void sendHelp(CommandSender sender){
        sender.sendMessage(Data.pr+"Commands:");
        sender.sendMessage(" §7- §b/tc <Nachricht>");
        sender.sendMessage(" §7- §b/tc reload");
        sender.sendMessage(" §7- §b/tc help");
    }

    private void sendTC(String sender, String[] args){
        // Each argument is followed by a space, so the arguments hi and all give "hi all " with a
        // trailing space.
        String msg="";
        for(int i = 0; i < args.length; i++){
            msg+=args[i]+" ";
        }

        TeamChat.sendTeamChatMessage(sender, msg);
        if(Data.useLog){
            TeamChat.logTeamChatToConsole(sender, msg);
        }
    }
}
