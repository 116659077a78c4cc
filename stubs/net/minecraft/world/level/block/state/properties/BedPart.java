// Stand-in for Minecraft's bed halves.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    FOOT, HEAD
}
