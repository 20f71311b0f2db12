// Stand-in for the server.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.*;

public class CraftInventory implements PlayerInventory {
    private final InventoryHolder holder;
    private final String name;
    private final ItemStack[] items;

    public CraftInventory(InventoryHolder holder, int size, String name) {
        this.holder = holder;
        this.name = name;
        this.items = new ItemStack[size];
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    /**
     * Reported only when a player holds the inventory, so menus fill silently.
     */
    public void setItem(int index, ItemStack item) {
        items[index] = item;
        if (holder instanceof CraftPlayer) {
            ((CraftPlayer) holder).show("slot " + index + " set: " + item);
        }
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }
}
