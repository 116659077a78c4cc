// Stand-in for Minecraft's item constants.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item BRUSH = BuiltInRegistries.ITEM.get(Identifier.parse("minecraft:brush"));
}
