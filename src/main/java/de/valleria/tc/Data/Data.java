/*
 * Holds the plugin's settings as static fields with built-in defaults, backed by config.yml in the
 * plugin's data folder. loadFile writes the defaults only when the file is absent. readFile copies
 * values from the loaded file into the fields, and reloadFile re-parses the file from disk before
 * copying. The other classes read the fields directly, so a reload takes effect on the next
 * message.
 */
package de.valleria.tc.Data;

import de.valleria.tc.Main;
import de.valleria.tc.Utils.FileWriter;

public class Data {

    public static String pr = "§8[§3TeamChat§8] §7";
    /**
     * Built from the default prefix when the class loads, so it keeps that prefix even after
     * readFile replaces pr.
     */
    public static String noPerm = pr+"§cDazu hast du keinen Zugriff.";
    public static boolean translateChatColor = false;
    public static boolean useSound = true;
    public static String Sound = "BAT_DEATH";
    public static String TCFormat = "%prefix&9%player &8» &7%msg";
    public static String TCContainsSymbol = "#";
    public static String TCPerm = "teamchat.use";
    public static boolean useLog = true;
    public static boolean removeSymbolFormMessage = true;
    public static boolean useSymbol = true;

    /**
     * Created when the class is first used, which needs Main's plugin instance to be set already.
     */
    private static FileWriter f = new FileWriter(Main.getPlugin().getDataFolder().getPath(), "config.yml");

    public static void loadFile(){
        // An existing file is left as it is, so keys missing from it are not filled in here.
        if(!f.exist()){
            f.setValue("TC.prefix", "&8[&3TeamChat&8] &7");
            f.setValue("TC.translateChatColor", false);
            f.setValue("TC.useSound", true);
            f.setValue("TC.Sound", "BAT_DEATH");
            f.setValue("TC.format", "%prefix&9%player &8» &7%msg");
            f.setValue("TC.containsSymbol", "#");
            f.setValue("TC.permissionToUse", "teamchat.use");
            f.setValue("TC.useLog", true);
            f.setValue("TC.removeSymbolFormMessage", true);
            f.setValue("TC.useSymbol", true);
            f.save();
        }
    }

    public static void readFile(){
        // The prefix and format go through getFormatString, which turns & colour codes into
        // section signs; the other strings are stored as written.
        pr = f.getFormatString("TC.prefix");
        translateChatColor = f.getBoolean("TC.translateChatColor");
        useSound = f.getBoolean("TC.useSound");
        Sound = f.getString("TC.Sound");
        TCFormat = f.getFormatString("TC.format");
        TCContainsSymbol = f.getString("TC.containsSymbol");
        TCPerm = f.getString("TC.permissionToUse");
        useLog = f.getBoolean("TC.useLog");
        removeSymbolFormMessage = f.getBoolean("TC.removeSymbolFormMessage");
        useSymbol = f.getBoolean("TC.useSymbol");
    }

    public static void reloadFile(){
        // A fresh FileWriter re-parses the file from disk, since the old one still holds the
        // contents read earlier.
        f = new FileWriter(Main.getPlugin().getDataFolder().getPath(), "config.yml");
        readFile();
    }


}
