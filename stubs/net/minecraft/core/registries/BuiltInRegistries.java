// Stand-in for Minecraft's registries, holding only the blocks and items that the mod works with.
package net.minecraft.core.registries;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        block("air");
        block("stone");
        block("glass");
        block("glass_pane", NORTH, EAST, SOUTH, WEST, WATERLOGGED);
        for (DyeColor color : DyeColor.values()) {
            String name = color.toString().toLowerCase(Locale.ROOT);
            block(name + "_stained_glass");
            block(name + "_stained_glass_pane", NORTH, EAST, SOUTH, WEST, WATERLOGGED);
            // Minecraft's beds also have an occupied property; this stub gives them only facing
            // and part.
            block(name + "_bed", HORIZONTAL_FACING, BED_PART);
            item(new DyeItem("minecraft:" + name + "_dye"));
        }
        item(new Item("minecraft:brush", 64));
    }

    private static void block(String path, Property<?>... properties) {
        BLOCK.put(Identifier.parse("minecraft:" + path), new Block("minecraft:" + path, properties));
    }

    private static void item(Item item) {
        ITEM.put(Identifier.parse(item.toString()), item);
    }
}
