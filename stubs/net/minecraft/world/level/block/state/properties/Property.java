// Stand-in for Minecraft's block state property: a name and its possible values, the first the default.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public record Property<T extends Comparable<T>>(String name, List<T> values) {
    @Override
    public String toString() {
        return name;
    }
}
