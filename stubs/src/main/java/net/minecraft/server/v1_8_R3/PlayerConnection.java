// Stand-in for the server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    /**
     * Prints the packet to the player's output instead of sending it.
     */
    public void sendPacket(Packet packet) {
        player.show(packet.toString());
    }
}
