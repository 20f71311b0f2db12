// Stand-in for the server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftSign;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class CraftPlayer implements Player {
    private final String name;
    private final EntityPlayer handle = new EntityPlayer(this);
    public final CraftInventory inventory = new CraftInventory(this, 36, "container.inventory");
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    public int heldSlot;
    public Inventory open;
    public CraftSign sign;

    public CraftPlayer(String name) {
        this.name = name;
    }

    public void show(String what) {
        CraftServer.out.println("[" + name + "] " + what);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /**
     * Messages sent through this are printed as JSON instead of delivered.
     */
    public Player.Spigot spigot() {
        return new Player.Spigot() {
            public void sendMessage(BaseComponent component) {
                show("json: " + ComponentSerializer.toString(component));
            }
        };
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound: " + sound + " " + volume + " " + pitch);
    }

    public Location getLocation() {
        return new Location();
    }

    public InventoryView openInventory(Inventory inventory) {
        open = inventory;
        int size = ((CraftInventory) inventory).getSize();
        show("opens \"" + inventory.getName() + "\" of " + size);
        for (int i = 0; i < size; i++) {
            if (inventory.getItem(i) != null) {
                show("  " + i + ": " + inventory.getItem(i));
            }
        }
        return new InventoryView() {
        };
    }

    public void closeInventory() {
        open = null;
        show("closes the inventory");
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item != null ? item : new ItemStack(Material.AIR, 0, (short) 0);
    }

    public Player getPlayer() {
        return this;
    }

    public void sendMessage(String message) {
        show("chat: " + message);
    }

    /**
     * Ops pass every check and others hold only names added by perm; plugin.yml permission
     * defaults are not applied, unlike Bukkit.
     */
    public boolean hasPermission(String name) {
        return op || permissions.contains(name);
    }

    public String getName() {
        return name;
    }
}
