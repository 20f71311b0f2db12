// Stand-in for the server.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();

    BlockState getState();

    boolean breakNaturally();
}
