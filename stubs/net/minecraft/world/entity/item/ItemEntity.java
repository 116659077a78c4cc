// Stand-in for Minecraft's dropped item; it never moves or ticks.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    /**
     * Empty here. Minecraft's sets a ten-tick pickup delay.
     */
    public void setDefaultPickUpDelay() {
    }

    @Override
    public String toString() {
        return stack + " at " + x + " " + y + " " + z;
    }
}
