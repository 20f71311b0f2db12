// Stand-in for the server.
package org.bukkit;

public enum Material {
    AIR, WALL_SIGN, SIGN_POST, COMPASS, DIAMOND, EMERALD, STAINED_GLASS_PANE
}
