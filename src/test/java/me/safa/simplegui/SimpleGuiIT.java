/*
 * Drives the plugin end to end through scripted text: start() copies the built jar into a fresh
 * temporary plugins/ folder and constructs CraftServer, which loads and enables it, and act()
 * feeds lines such as "join S" or "cmd S sg open" to run() and returns what they printed. All
 * output lands in one buffer that act() clears first, so only startWritesEveryDefault still sees
 * the startup lines. Player state set by one act() call, such as permissions, the open menu, the
 * held slot and the last sign, carries into later calls on the same server. edit() and config()
 * work on the config.yml the plugin writes when it is enabled.
 */
package me.safa.simplegui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** Each test starts the stand-in server with the built jar in plugins/, as the README's start does. */
public class SimpleGuiIT {
    /**
     * Plugin chat lines start with this text as the player output prints them, and each test
     * appends the colour code and message.
     */
    private static final String PREFIX = "chat: §8[§6SimpleGui§8] ";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * CraftServer.out is static and the stream below flushes on each println, so the server built
     * in start() writes here at once.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CraftServer server;

    @Before
    public void start() throws Exception {
        // The jar must already be built into target/; Files.copy throws if it is missing.
        Files.copy(Paths.get("target/SimpleGui.jar"), folder.newFolder("plugins").toPath().resolve("SimpleGui.jar"));
        server = new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
    }

    private File config() {
        return new File(folder.getRoot(), "plugins/SimpleGui/config.yml");
    }

    /** Replaces pairs of texts in the written config.yml. */
    private void edit(String... edits) throws Exception {
        // Plain text replacement, not YAML-aware: each even-indexed string is replaced everywhere
        // by the one after it, pair by pair, so later pairs see earlier results, and an odd count
        // throws on the last pair.
        String text = new String(Files.readAllBytes(config().toPath()), "UTF-8");
        for (int i = 0; i < edits.length; i += 2) {
            text = text.replace(edits[i], edits[i + 1]);
        }
        Files.write(config().toPath(), text.getBytes("UTF-8"));
    }

    private String act(String... lines) throws Exception {
        // Clearing first makes the result hold only what these lines printed.
        out.reset();
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString("UTF-8");
    }

    private static void has(String output, String... parts) {
        for (String part : parts) {
            // The failure message carries the whole output, so a mismatch shows what was printed
            // instead.
            assertTrue(part + " in:\n" + output, output.contains(part));
        }
    }

    @Test
    public void startWritesEveryDefault() throws Exception {
        has(out.toString("UTF-8"), "Enabled SimpleGui v1.0");
        // Compared as parsed YAML, so key order and formatting don't matter, only that the written
        // file holds the bundled defaults.
        assertEquals((Object) new Yaml().load(new FileReader("src/main/resources/config.yml")), new Yaml().load(new FileReader(config())));
    }

    @Test
    public void helpHasClickableCommandsAndVersion() throws Exception {
        String help = act("join S", "perm S simplegui.help", "cmd S sg", "cmd S simplegui a b");
        // Three parts means the open command's click value appears twice, once for each help
        // request, including the one with extra arguments.
        assertEquals(3, help.split("\"value\":\"/sg open\"").length);
        has(help, "\"value\":\"/sg reload\"", "[S] chat: §7Version: 1.0");
        assertFalse(act("join T", "cmd T sg").contains("Version"));
    }

    @Test
    public void reloadReadsTheChangedFileOrWritesItAnew() throws Exception {
        act("join S", "perm S simplegui.reload");
        edit("Config reloaded!", "Fresh!");
        // The edited text appearing shows that rl re-read the file.
        has(act("cmd S sg rl"), "[S] " + PREFIX + "§aFresh!");
        assertTrue(config().delete());
        has(act("cmd S sg reload"), "[S] " + PREFIX + "§aCreated a new config!");
        assertTrue(config().exists());
        has(act("join T", "cmd T sg reload"), "[T] " + PREFIX + "§cYou have no permission, T!\n[T] sound: VILLAGER_NO");
    }

    @Test
    public void openShowsTheMenuOnlyWithPermission() throws Exception {
        // Each part only has to appear somewhere, but the last one also requires the chat message
        // directly before the CHEST_OPEN sound.
        has(act("join S", "perm S simplegui.open", "cmd S sg open"), "[S] opens \"§8Menu\" of 27", "  0: STAINED_GLASS_PANE x1:7 \" \" []\n",
                "  11: DIAMOND x1:0 \"§bWelcome\" [§7Click me!] glow\n", "  15: EMERALD x1:0 \"§aVIP\" [§7For VIPs only]\n",
                "[S] " + PREFIX + "§aMenu opened!\n[S] sound: CHEST_OPEN");
        String denied = act("join T", "cmd T sg open");
        has(denied, "[T] " + PREFIX + "§cYou have no permission, T!\n[T] sound: VILLAGER_NO");
        assertFalse(denied.contains("opens"));
    }

    @Test
    public void clickRunsTheItemsActions() throws Exception {
        // The newline after runs /sg requires the player's command to be exactly sg.
        has(act("join S", "perm S simplegui.open", "cmd S sg open", "click S 11"), "[S] click cancelled", "[S] sound: LEVEL_UP",
                "[S] closes the inventory", "[S] title: §6Welcome", "[S] subtitle: §eS", "[S] actionbar: §aHave fun, S!",
                "[S] runs /sg\n", "[CONSOLE] runs /say S clicked Welcome", "[S] chat: §aHello S!");
        // The click above closed the menu, so it is reopened; then a menu click and a shift click
        // on the player's slot 4 must both be cancelled with nothing else printed.
        act("cmd S sg open");
        assertEquals("[S] click cancelled\n[S] click cancelled\n", act("click S 0", "shift S 4"));
    }

    @Test
    public void clickWithoutTheItemsPermissionRunsOnlyItsNoPermsActions() throws Exception {
        String denied = act("join S", "perm S simplegui.open", "cmd S sg open", "click S 15");
        has(denied, "[S] " + PREFIX + "§cOnly VIPs may use this, S!", "[S] sound: VILLAGER_NO", "[S] actionbar: §cVIP only",
                "[S] closes the inventory");
        assertFalse(denied.contains("Welcome, VIP"));
        // The menu is closed now, so this click lands in the player's own inventory and is left
        // uncancelled, taking slot 4's compass.
        has(act("click S 4"), "[S] click takes COMPASS");
        has(act("perm S simplegui.vip", "cmd S sg open", "click S 15"), "[S] chat: §aWelcome, VIP S!");
    }

    @Test
    public void joinGivesTheOpenItem() throws Exception {
        has(act("join S"), "[S] slot 4 set: COMPASS x1:0 \"§6Menu\" [§7Right-click to open]");
    }

    @Test
    public void useOpensTheMenuWithTheOpenItemOnly() throws Exception {
        // heldSlot starts at 0, which is empty, so using the hand opens nothing.
        assertFalse(act("join S", "use S").contains("opens"));
        has(act("hold S 4", "use S"), "[S] opens \"§8Menu\"", "[S] " + PREFIX + "§aMenu opened!");
    }

    @Test
    public void lowerCaseItemNamesWork() throws Exception {
        edit("Item: COMPASS", "Item: compass", "Item: STAINED_GLASS_PANE", "Item: stained_glass_pane");
        // The config was loaded before the edit, so the reload is what reads the lower-case names;
        // op passes every permission check, covering reload and open.
        has(act("join S", "op S", "cmd S sg rl", "hold S 4", "use S"), "[S] slot 4 set: COMPASS", "  0: STAINED_GLASS_PANE x1:7");
    }

    @Test
    public void signBecomesAMenuSignOnlyWithPermission() throws Exception {
        // The tag is matched here in lower case and below as [SimpleGui].
        has(act("join S", "perm S simplegui.sign", "sign S [simplegui]"), "[S] " + PREFIX + "§aMenu sign made!",
                "[S] sign reads: §8[§6SimpleGui§8]|§7Click to|§7open the|§7menu");
        String denied = act("join T", "sign T [SimpleGui]|x");
        has(denied, "[T] sign breaks", "[T] " + PREFIX + "§cYou may not make menu signs, T!");
        assertFalse(denied.contains("sign reads"));
    }

    @Test
    public void tapOpensTheMenuOnAMenuSignOnly() throws Exception {
        act("join S", "perm S simplegui.sign", "sign S [SimpleGui]");
        has(act("tap S"), "[S] opens \"§8Menu\"", "[S] sound: CHEST_OPEN");
        // A new sign replaces the player's last sign, so the tap hits this plain one.
        assertFalse(act("sign S Hello|there", "tap S").contains("opens"));
    }
}
