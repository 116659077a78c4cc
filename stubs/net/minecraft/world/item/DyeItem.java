// Stand-in for Minecraft's dye item.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(String id) {
        super(id, 0);
    }
}
