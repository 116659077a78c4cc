// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final boolean creative;
    /**
     * Settable field; Minecraft derives this from abilities.
     */
    public boolean mayBuild = true;

    public Player(Level level, boolean creative) {
        this.level = level;
        this.creative = creative;
    }

    public Level level() {
        return level;
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean mayBuild() {
        return mayBuild;
    }
}
