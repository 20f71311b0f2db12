// Stand-in for the server.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment ARROW_INFINITE = new Enchantment() {
    };
}
