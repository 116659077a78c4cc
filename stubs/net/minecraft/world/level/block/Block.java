// Stand-in for Minecraft's block: its identifier and the default state of its properties.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final String id;
    private final BlockState defaultState;

    public Block(String id, Property<?>... properties) {
        this.id = id;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.values().get(0));
        }
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        // Plain id here; Minecraft prints Block{id}.
        return id;
    }
}
