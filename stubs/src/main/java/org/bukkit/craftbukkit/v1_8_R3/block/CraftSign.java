// Stand-in for the server.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class CraftSign implements Block, Sign {
    private final CraftPlayer placer;
    private Material type = Material.SIGN_POST;
    private String[] lines = {"", "", "", ""};

    public CraftSign(CraftPlayer placer) {
        this.placer = placer;
    }

    public Material getType() {
        return type;
    }

    public BlockState getState() {
        return this;
    }

    /**
     * Only turns the block to AIR and reports it; no item drops as on a server.
     */
    public boolean breakNaturally() {
        type = Material.AIR;
        placer.show("sign breaks");
        return true;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLines(String[] lines) {
        this.lines = lines;
        placer.show("sign reads: " + String.join("|", lines));
    }
}
