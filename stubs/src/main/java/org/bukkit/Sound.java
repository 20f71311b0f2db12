// Stand-in for the server.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, LEVEL_UP, VILLAGER_NO
}
