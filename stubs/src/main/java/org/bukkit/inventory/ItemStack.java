// Stand-in for the server.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short data;
    private Meta meta;

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.data);
        meta = stack.meta;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? new Meta() : meta.copy();
    }

    /**
     * Unlike Bukkit, which rejects meta that does not apply to the item's type, this stub stores a
     * copy of any meta and always returns true.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : ((Meta) itemMeta).copy();
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public String toString() {
        return type + " x" + amount + ":" + data + (meta == null ? "" : meta.toString());
    }

    private static class Meta implements ItemMeta {
        private String name;
        private List<String> lore;
        private boolean enchanted;

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            return enchanted = true;
        }

        /**
         * This stub ignores the flags, while Bukkit records them on the meta.
         */
        public void addItemFlags(ItemFlag... flags) {
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.name = name;
            copy.lore = lore;
            copy.enchanted = enchanted;
            return copy;
        }

        public String toString() {
            return " \"" + name + "\" " + lore + (enchanted ? " glow" : "");
        }
    }
}
