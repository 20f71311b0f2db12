// Stand-in for the server.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public interface Player extends HumanEntity, CommandSender {
    Player.Spigot spigot();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Location getLocation();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    boolean performCommand(String command);

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    Player getPlayer();

    class Spigot {
        /**
         * An empty body here, where Spigot's base class throws UnsupportedOperationException.
         */
        public void sendMessage(BaseComponent component) {
        }
    }
}
