// Stand-in for Minecraft's block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos relative(Direction direction) {
        // Unlike Minecraft, never steps Y.
        return new BlockPos(x + direction.stepX, y, z + direction.stepZ);
    }
}
