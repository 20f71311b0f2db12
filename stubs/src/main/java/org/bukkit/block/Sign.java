// Stand-in for the server.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);
}
