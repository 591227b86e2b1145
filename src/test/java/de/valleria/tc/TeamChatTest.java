/*
 * Runs the compiled TeamChat plug-in inside StandInServer and checks its behaviour by capturing
 * everything printed to System.out as lines. start() loads the plug-in from target/classes into
 * the temporary folder, then joins three players: Alice with both permissions, Bob with
 * teamchat.use only, and Carl with none. Each test feeds console lines through run() and compares
 * the exact printed text, § colour codes included. edit() changes config.yml on disk and reloads
 * it, so a test can switch one setting at a time.
 */
package de.valleria.tc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeamChatTest {

    /**
     * Kept so that restoreOutput can put the real stream back after start() swaps in the capture.
     */
    private static final PrintStream STDOUT = System.out;
    private static final String PREFIX = "§8[§3TeamChat§8] §7";
    private static final String NO_PERM = PREFIX + "§cDazu hast du keinen Zugriff.";

    @TempDir
    File folder;
    /**
     * Shared buffer: start, run and stopDisablesThePlugin all read it, and run clears it first.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    /** Loads target/classes through a fresh class loader, as the server loads a jar. */
    private String start() throws Exception {
        // This must happen before the server exists so that the plug-in's load messages land in
        // out; autoflush makes each println visible at once.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new StandInServer();
        // The parent is the test's own loader, so the plug-in links against the same stub Bukkit
        // classes whose static server field the constructor just set; its data folder becomes
        // folder/TeamChat.
        server.load(new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()}, getClass().getClassLoader()), folder);
        // Read now, because the run call below resets the buffer.
        String loaded = out.toString(StandardCharsets.UTF_8);
        run("join Alice teamchat.use teamchat.reload", "join Bob teamchat.use", "join Carl");
        return loaded;
    }

    private List<String> run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        // lines() drops the last line break, so an empty capture gives an empty list.
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private Path config() {
        return folder.toPath().resolve("TeamChat/config.yml");
    }

    /** Edits config.yml on disk, then reloads it from the console. */
    private void edit(String... replacements) throws Exception {
        String text = Files.readString(config());
        // Arguments come in (old, new) pairs; an odd count throws ArrayIndexOutOfBoundsException,
        // and text that is absent leaves the file unchanged.
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(config(), text);
        // The console has every permission, so this reload is never refused.
        run("/tc reload");
    }

    private static List<String> team(String sender, String message) {
        String line = PREFIX + "§9" + sender + " §8» §7" + message;
        // Expected order: each permission holder in join order gets the line and then the sound,
        // and the last line is the console's copy without a name tag; Carl gets nothing.
        return List.of("[Alice] " + line, "[Alice] sound BAT_DEATH", "[Bob] " + line, "[Bob] sound BAT_DEATH", line);
    }

    private static List<String> help(String player) {
        return List.of("[" + player + "] " + PREFIX + "Commands:", "[" + player + "]  §7- §b/tc <Nachricht>",
                "[" + player + "]  §7- §b/tc reload", "[" + player + "]  §7- §b/tc help");
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(STDOUT);
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        assertTrue(start().contains(PREFIX + "§aPlugin geladen.\n§5\n"));
        assertEquals(List.of("TC:", "  prefix: '&8[&3TeamChat&8] &7'", "  translateChatColor: false", "  useSound: true",
                "  Sound: BAT_DEATH", "  format: '%prefix&9%player &8» &7%msg'", "  containsSymbol: '#'",
                "  permissionToUse: teamchat.use", "  useLog: true", "  removeSymbolFormMessage: true", "  useSymbol: true"),
                Files.readAllLines(config()));
    }

    @Test
    void startWithoutPrefixDisablesThePlugin() throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), "TC:\n  useLog: true\n");
        assertTrue(start().contains(PREFIX + "§4Das Plugin konnte nicht geladen werden."));
        // Once the plug-in is disabled, /tc matches no command and the server answers as for any
        // unknown word.
        assertEquals(List.of("Unknown command."), run("/tc hallo"));
    }

    @Test
    void messageGoesToHoldersOfThePermission() throws Exception {
        start();
        // Uses the /teamchat alias; the expected text keeps a space after the last word.
        assertEquals(team("Alice", "hallo team "), run("chat Alice /teamchat hallo team"));
        assertEquals(List.of("[Carl] " + NO_PERM), run("chat Carl /tc hallo team"));
    }

    @Test
    void reloadNeedsItsPermission() throws Exception {
        start();
        // The file changes without a reload, so Bob's refused reload leaves the old §9 format in
        // force until Alice reloads.
        Files.writeString(config(), Files.readString(config()).replace("&9%player", "&6%player"));
        assertEquals(List.of("[Bob] " + NO_PERM), run("chat Bob /tc reload"));
        assertEquals(team("Bob", "x "), run("chat Bob /tc x"));
        assertEquals(List.of("[Alice] " + PREFIX + "§aDie Config wurde neu eingelesen."), run("chat Alice /tc reload"));
        // contains, not equals, because the same line reaches several recipients.
        assertTrue(run("chat Bob /tc x").contains(PREFIX + "§6Bob §8» §7x "));
    }

    @Test
    void helpNeedsAPermissionUnlessAlone() throws Exception {
        start();
        assertEquals(help("Alice"), run("chat Alice /tc help"));
        assertEquals(List.of("[Bob] " + NO_PERM), run("chat Bob /tc help"));
        // A bare /tc shows help even to Carl, who has no permission.
        assertEquals(help("Carl"), run("chat Carl /tc"));
    }

    @Test
    void chatWithTheSymbolGoesToTheTeam() throws Exception {
        start();
        List<String> lines = run("chat Bob ich #hier");
        // The four player lines show the message with the # removed, while the console copy keeps
        // "#hier".
        assertEquals(team("Bob", "ich hier").subList(0, 4), lines.subList(0, 4));
        assertEquals(PREFIX + "§9Bob §8» §7ich #hier", lines.get(4));
        // Carl lacks teamchat.use, so his # message is ordinary chat to everyone.
        assertEquals(List.of("[Alice] <Carl> hi #all", "[Bob] <Carl> hi #all", "[Carl] <Carl> hi #all"), run("chat Carl hi #all"));
    }

    @Test
    void authorGoesToThatPlayerAlone() throws Exception {
        start();
        assertEquals(List.of("[Bob] " + PREFIX + "§aPlugin by §bExampleAuthor", "[Bob] " + PREFIX + " §8» §cchannel.example/ExampleAuthor"),
                run("chat Bob #AUTHOR"));
    }

    @Test
    void stopDisablesThePlugin() throws Exception {
        start();
        // Clears the buffer so that only the unload message is compared.
        out.reset();
        server.stop();
        assertEquals(PREFIX + "§cPlugin entladen.\n", out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void settingsShapeTheTeamLine() throws Exception {
        start();
        edit("translateChatColor: false", "translateChatColor: true", "removeSymbolFormMessage: true", "removeSymbolFormMessage: false",
                "useSound: true", "useSound: false");
        // With colour translation on, &a becomes §a; with symbol removal off, # stays; with sound
        // off, no sound lines appear.
        String line = PREFIX + "§9CONSOLE §8» §7§aa#b ";
        assertEquals(List.of("[Alice] " + line, "[Bob] " + line, line), run("/tc &aa#b"));
    }

    @Test
    void withoutLogAndThenSymbolChatIsNotDivertedOrLogged() throws Exception {
        start();
        edit("useLog: true", "useLog: false");
        // With logging off, only the four player lines appear and no console copy.
        assertEquals(team("Bob", "hi").subList(0, 4), run("chat Bob #hi"));
        edit("useSymbol: true", "useSymbol: false");
        // With the symbol off, #hi is plain chat to all three players.
        assertEquals(List.of("[Alice] <Bob> #hi", "[Bob] <Bob> #hi", "[Carl] <Bob> #hi"), run("chat Bob #hi"));
    }
}
