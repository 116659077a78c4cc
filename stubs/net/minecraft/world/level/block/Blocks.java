// Stand-in for Minecraft's block constants.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = get("air"), GLASS = get("glass"), GLASS_PANE = get("glass_pane");

    private static Block get(String path) {
        return BuiltInRegistries.BLOCK.get(Identifier.parse("minecraft:" + path));
    }
}
