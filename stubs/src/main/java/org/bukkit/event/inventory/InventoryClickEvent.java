// Stand-in for the server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final HumanEntity who;
    private final Inventory top;
    private final Inventory clicked;
    private final int slot;
    private final boolean shift;
    private boolean cancelled;

    /**
     * Takes the clicked inventory and slot directly; raw slots, click types and cursor items are
     * not modelled.
     */
    public InventoryClickEvent(HumanEntity who, Inventory top, Inventory clicked, int slot, boolean shift) {
        this.who = who;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
        this.shift = shift;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return top;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public boolean isShiftClick() {
        return shift;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
