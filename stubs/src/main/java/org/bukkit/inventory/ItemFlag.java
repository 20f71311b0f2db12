// Stand-in for the server.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
