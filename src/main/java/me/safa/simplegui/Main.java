package me.safa.simplegui;

import java.io.File;
import java.util.ArrayList;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * c and pr are read once when the plugin object is built. The reload subcommand reassigns
     * both, so any other value cached from the config would stay as it was after a reload.
     */
    FileConfiguration c = getConfig();
    String pr = ChatColor.translateAlternateColorCodes('&', c.getString("Prefix"));

    //Get the menu inventory
    private Inventory getInventory() {
        // Bukkit requires MenuSize to be a multiple of 9. For example 27 gives three rows with
        // slots 0 to 26, and every configured Slot must fall in that range.
        Inventory inv = Bukkit.createInventory(null, c.getInt("MenuSize"), ChatColor.translateAlternateColorCodes('&', c.getString("MenuTitle")));

        for (String key : c.getConfigurationSection("Items").getKeys(false)) {
            //Collect the lore lines of the item as specified.
            ArrayList<String> itemlore = new ArrayList<String>();
            for (String loreline : getConfig().getStringList("Items." + key + ".Lore")) {
                itemlore.add(ChatColor.translateAlternateColorCodes('&', loreline));
            }
            //Set the item as specified
            ItemStack theitem = new ItemStack(Material.valueOf(c.getString("Items." + key + ".Item").toUpperCase()), c.getInt("Items." + key + ".Amount"), (short) c.getInt("Items." + key + ".Data"));
            ItemMeta im = theitem.getItemMeta();
            //Set the item name and lore as specified.
            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Items." + key + ".Name")));
            im.setLore(itemlore);
            //Check if the item glows and make it glow.
            if (c.getBoolean("Items." + key + ".Glow")) {
                // The enchantment only adds the glow and HIDE_ENCHANTS hides its tooltip line. The
                // true flag lets the level ignore normal limits.
                im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
                im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            theitem.setItemMeta(im);
            //Set the item as customized in the slot specified to the inventory.
            inv.setItem(c.getInt("Items." + key + ".Slot"), new ItemStack(theitem));
        }
        //Create the filler item.
        ArrayList<String> filllore = new ArrayList<String>();
        for (String loreline : getConfig().getStringList("FilledItem.Lore")) {
            filllore.add(ChatColor.translateAlternateColorCodes('&', loreline));
        }
        ItemStack fill = new ItemStack(Material.valueOf(c.getString("FilledItem.Item").toUpperCase()), c.getInt("FilledItem.Amount"), (short) c.getInt("FilledItem.Data"));
        ItemMeta im = fill.getItemMeta();
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("FilledItem.Name")));
        im.setLore(filllore);
        fill.setItemMeta(im);
        //Fill the empty slots with the specified filled item
        if (c.getBoolean("FillTheWholeEmptyItems")) {
            // This must run after the configured items are placed, since only slots still empty
            // get the filler.
            for (int i = 0; i != c.getInt("MenuSize"); i++) {
                if (inv.getItem(i) == null) {
                    inv.setItem(i, fill);
                }
            }
        }
        return inv;
    }

    //Start the plugin
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);

        getCommand("simplegui").setExecutor(this);

        // The defaults from the bundled config.yml are copied into missing keys and written to
        // disk, so a fresh server gets a complete file.
        c.options().copyDefaults(true);
        saveConfig();
    }

    //Handle the help, reload and open subcommands
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            //Send help messages
            if (p.hasPermission("simplegui.help") && (args.length == 0 || args.length > 1)) {
                TextComponent reload = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&7/sg reload"));
                reload.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/sg reload"));
                reload.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&aClick me to reload the config!")).create()));
                TextComponent open = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&7/sg open"));
                open.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/sg open"));
                open.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&aClick me to open the menu!")).create()));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8----- &6&lSimpeGui &8-----"));
                p.spigot().sendMessage(open);
                p.spigot().sendMessage(reload);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Version: " + this.getDescription().getVersion()));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7All commands are clickable!"));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8----------------------"));
            }
            if (args.length == 1) {//Make sure the user entered only one argument
                if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {//Check for args to reload
                    if (p.hasPermission(c.getString("ReloadPermission"))) {//Check the player permission
                        File configFile = new File(getDataFolder(), "config.yml");//Get the config.yml
                        if (configFile.exists()) {
                            reloadConfig();//Reload the file
                            //reloadConfig() creates a new configuration object, so refresh the cached one.
                            c = getConfig();
                            pr = ChatColor.translateAlternateColorCodes('&', c.getString("Prefix"));
                            saveConfig();
                            //Send the player reload message.
                            p.sendMessage(pr + ChatColor.translateAlternateColorCodes('&', c.getString("ReloadMSG")));
                            return true;
                        } else {
                            //If the file doesn't exists create it.
                            c.options().copyDefaults(true);
                            saveConfig();
                            p.sendMessage(pr + ChatColor.translateAlternateColorCodes('&', "&aCreated a new config!"));
                        }
                    } else {
                        //If the player doesn't have permission send a message to him.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("NoPermsMSG").replaceAll("%player%", p.getName())));
                        //Check if the player should hear a sound after not having a permission and play it.
                        if (c.getBoolean("NoPermsSound")) {
                            // Sound names must match a Sound constant exactly, or valueOf throws.
                            // Volume and pitch are both 1.
                            p.playSound(p.getLocation(), Sound.valueOf(c.getString("NoPermsSoundName")), 1, 1);
                        }
                    }
                }
                //Check if the user requested to open the menu with a command.
                if (args[0].equalsIgnoreCase("open")) {
                    if (!p.hasPermission("simplegui.open")) {
                        //If the player doesn't have permission send a message to him.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("NoPermsMSG").replaceAll("%player%", p.getName())));
                        //Check if the player should hear a sound after not having a permission and play it.
                        if (c.getBoolean("NoPermsSound")) {
                            p.playSound(p.getLocation(), Sound.valueOf(c.getString("NoPermsSoundName")), 1, 1);
                        }
                        return true;
                    }
                    //If the player has permission send the menu to him and a message.
                    Inventory inv = getInventory();
                    p.openInventory(inv);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("OpenItem.OpenMessage").replaceAll("%player%", p.getName())));
                    //Check if there shuold be a sound player after opening the menu and play it.
                    if (c.getBoolean("OpenItem.OpenSound")) {
                        p.playSound(p.getLocation(), Sound.valueOf(c.getString("OpenItem.OpenSoundName")), 1, 1);
                    }
                }
            }
        }
        return true;
    }

    //Fire when a player clicks in an inventory.
    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        ItemStack item = e.getCurrentItem();
        Player p = (Player) e.getWhoClicked();
        // An item put or shift-clicked into the menu would be lost when it closes.
        Inventory top = e.getInventory();
        if (top.getHolder() == null && top.getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', c.getString("MenuTitle"))) && (top.equals(e.getClickedInventory()) || e.isShiftClick())) {
            e.setCancelled(true);
        }
        // Clicks on empty slots run no actions.
        if (item != null && item.getType() != Material.AIR) {
            //Only handle clicks in the menu (created without a holder, unlike placed or renamed containers) and cancel them
            Inventory clicked = e.getClickedInventory();
            // The title must be translated exactly as in getInventory, or menu clicks would not be
            // cancelled and players could take the items. The comparison ignores case.
            if (clicked.getHolder() == null && clicked.getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', c.getString("MenuTitle")))) {
                e.setCancelled(true);
                //Go to each item customized by the owner and make all the specified actions for it.
                for (String key : c.getConfigurationSection("Items").getKeys(false)) {
                    // Menu entries are matched by display name, not slot, so two entries with the
                    // same Name both run their actions on one click. The filler item matches an
                    // entry only if its name equals that entry's Name.
                    if (ChatColor.translateAlternateColorCodes('&', c.getString("Items." + key + ".Name")).equalsIgnoreCase(item.getItemMeta().getDisplayName())) {
                        // Permission is only read when Perms is true. Without Perms, every player
                        // may use the item.
                        if (c.getBoolean("Items." + key + ".Perms") && !p.hasPermission(c.getString("Items." + key + ".Permission"))) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("Items." + key + ".NoPermsMSG").replaceAll("%player%", p.getName())));
                            if (c.getBoolean("Items." + key + ".NoPermsSound")) {
                                p.playSound(p.getLocation(), Sound.valueOf(c.getString("Items." + key + ".NoPermsSoundName")), 1, 1);
                            }
                            if (c.getBoolean("Items." + key + ".NoPermsActionbar")) {
                                Actionbar(p, c.getString("Items." + key + ".NoPermsActionbarMSG").replaceAll("%player%", p.getName()));
                            }
                            if (c.getBoolean("Items." + key + ".NoPermsCloseMenu")) {
                                p.closeInventory();
                            }
                            // Returning here skips every other entry, including any later one with
                            // the same name.
                            return;
                        }
                        if (c.getBoolean("Items." + key + ".Sound")) {
                            p.playSound(p.getLocation(), Sound.valueOf(c.getString("Items." + key + ".SoundName")), 1, 1);
                        }
                        // Closing the menu does not stop the rest of the actions, which still run
                        // after it closes.
                        if (c.getBoolean("Items." + key + ".CloseMenu")) {
                            p.closeInventory();
                        }
                        if (c.getBoolean("Items." + key + ".Title")) {
                            String title = ChatColor.translateAlternateColorCodes('&', c.getString("Items." + key + ".TitleMSG")).replaceAll("%player%", p.getName());
                            String subtitle = ChatColor.translateAlternateColorCodes('&', c.getString("Items." + key + ".SubtitleMSG")).replaceAll("%player%", p.getName());
                            // Times are in ticks at 20 per second: 20, 40, 20 means a 1 second
                            // fade in, 2 seconds shown and a 1 second fade out.
                            PacketPlayOutTitle ttitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}"), 20, 40, 20);
                            PacketPlayOutTitle tsubtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}"), 20, 40, 20);
                            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(ttitle);
                            ((CraftPlayer) p.getPlayer()).getHandle().playerConnection.sendPacket(tsubtitle);
                        }
                        if (c.getBoolean("Items." + key + ".Actionbar")) {
                            Actionbar(p, c.getString("Items." + key + ".ActionbarMSG").replaceAll("%player%", p.getName()));
                        }

                        // Configured commands are passed as they are, so they should be written
                        // without a leading slash.
                        for (String pc : c.getStringList("Items." + key + ".PlayerCommands")) {
                            p.performCommand(pc.replaceAll("%player%", p.getName()));
                        }
                        for (String cc : c.getStringList("Items." + key + ".ConsoleCommands")) {
                            // Console commands run with full console rights, with %player%
                            // replaced by the clicker's name.
                            getServer().dispatchCommand(Bukkit.getConsoleSender(), cc.replaceAll("%player%", p.getName()));
                        }
                        for (String msg : c.getStringList("Items." + key + ".Messages")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg).replaceAll("%player%", p.getName()));
                        }
                    }
                }
            }
        }
    }

    //Fire when a player joins
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // This runs on every join and overwrites whatever the player holds in OpenItem.Slot. Slots
        // 0 to 8 are the hotbar.
        if (c.getBoolean("GiveItemOnJoin")) {
            //If the player should be given a "open" item on join make it and send it.
            Player p = e.getPlayer();
            //Add the lore from the config.yml to an array.
            ArrayList<String> itemlore = new ArrayList<String>();
            for (String loreline : getConfig().getStringList("OpenItem.Lore")) {
                itemlore.add(ChatColor.translateAlternateColorCodes('&', loreline));
            }
            ItemStack joinitem = new ItemStack(Material.valueOf(c.getString("OpenItem.Item").toUpperCase()), c.getInt("OpenItem.Amount"), (short) c.getInt("OpenItem.Data"));
            ItemMeta im = joinitem.getItemMeta();
            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("OpenItem.Name")));
            im.setLore(itemlore);
            joinitem.setItemMeta(im);
            p.getInventory().setItem(c.getInt("OpenItem.Slot"), new ItemStack(joinitem));
        }
    }

    //Send action bar message
    private void Actionbar(Player p, String message) {
        // The message is colour-translated here, so callers pass raw & codes.
        IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
        // Chat position 2 shows the text above the hotbar instead of in the chat window.
        PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte) 2);
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(bar);
    }

    //Check if a player is interacting with an open item if there is show the player the menu
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        // No action check is made here, so left clicks also open the menu.
        if (p.getItemInHand().getType() == Material.valueOf(c.getString("OpenItem.Item").toUpperCase())) {
            if (p.getItemInHand().hasItemMeta() && ChatColor.translateAlternateColorCodes('&', c.getString("OpenItem.Name")).equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
                Inventory inv = getInventory();
                p.openInventory(inv);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("OpenItem.OpenMessage").replaceAll("%player%", p.getName())));

                if (c.getBoolean("OpenItem.OpenSound")) {
                    p.playSound(p.getLocation(), Sound.valueOf(c.getString("OpenItem.OpenSoundName")), 1, 1);
                }
            }
        }
    }

    //Fire when a player writes a sign.
    @EventHandler
    public void onMakingSign(SignChangeEvent e) {
        Player p = e.getPlayer();
        //Check if the first line asks for a menu sign.
        if (e.getLine(0).equalsIgnoreCase("[SimpleGui]")) {
            if (!p.hasPermission(c.getString("SignCreatePerms"))) {//Check if the player has permission to create the sign.
                // The sign breaks as a dropped item so the unauthorised text never stays in the
                // world.
                e.getBlock().breakNaturally();//If not break the sign naturally.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("SignCreateNoPermsMSG")).replaceAll("%player%", p.getName()));
                if (c.getBoolean("NoPermsSound")) {//If the player hears a sound play it.
                    p.playSound(p.getLocation(), Sound.valueOf(c.getString("NoPermsSoundName")), 1, 1);
                }
                return;
            }
            //If the player has permission make and customize the sign like specified in the config.yml
            e.setLine(0, ChatColor.translateAlternateColorCodes('&', c.getString("Sign.1")));
            e.setLine(1, ChatColor.translateAlternateColorCodes('&', c.getString("Sign.2")));
            e.setLine(2, ChatColor.translateAlternateColorCodes('&', c.getString("Sign.3")));
            e.setLine(3, ChatColor.translateAlternateColorCodes('&', c.getString("Sign.4")));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("NewSignMSG").replaceAll("%player%", p.getName())));
        }
    }

    //Open the menu when a player right clicks a sign whose lines match the configured ones
    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Block b = e.getClickedBlock();

        if (b == null) {
            return;
        }

        // In this server version a placed sign is WALL_SIGN or SIGN_POST, never the SIGN item
        // material.
        if (b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST) {
            Sign s = (Sign) b.getState();

            if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                // This match is exact and case-sensitive, unlike the "[SimpleGui]" check when the
                // sign is made, because it compares against the colour-translated text written
                // into the sign.
                if (s.getLine(0).equals(ChatColor.translateAlternateColorCodes('&', c.getString("Sign.1")))
                        && s.getLine(1).equals(ChatColor.translateAlternateColorCodes('&', c.getString("Sign.2")))
                        && s.getLine(2).equals(ChatColor.translateAlternateColorCodes('&', c.getString("Sign.3")))
                        && s.getLine(3).equals(ChatColor.translateAlternateColorCodes('&', c.getString("Sign.4")))) {
                    Inventory inv = getInventory();
                    p.openInventory(inv);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + c.getString("OpenItem.OpenMessage").replaceAll("%player%", p.getName())));
                    if (c.getBoolean("OpenItem.OpenSound")) {
                        p.playSound(p.getLocation(), Sound.valueOf(c.getString("OpenItem.OpenSoundName")), 1, 1);
                    }
                }

            }
        }
    }
}
