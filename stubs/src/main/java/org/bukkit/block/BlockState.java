// Stand-in for the server.
package org.bukkit.block;

public interface BlockState {
}
