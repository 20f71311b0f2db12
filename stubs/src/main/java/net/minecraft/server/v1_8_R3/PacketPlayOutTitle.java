// Stand-in for the server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    /**
     * fadeIn, stay and fadeOut are dropped here; the server's packet stores them.
     */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
    }

    public String toString() {
        return action.name().toLowerCase() + ": " + text;
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }
}
