// Stand-in for Minecraft's block state properties: those of panes and beds.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Boolean> NORTH = bool("north"), EAST = bool("east"), SOUTH = bool("south"),
            WEST = bool("west"), WATERLOGGED = bool("waterlogged");
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", List.of(Direction.values()));
    public static final Property<BedPart> BED_PART = new Property<>("part", List.of(BedPart.values()));

    private static Property<Boolean> bool(String name) {
        return new Property<>(name, List.of(false, true));
    }
}
