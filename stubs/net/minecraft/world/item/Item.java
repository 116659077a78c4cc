// Stand-in for Minecraft's item: its identifier and durability.
package net.minecraft.world.item;

public class Item {
    private final String id;
    final int maxDamage;

    public Item(String id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    @Override
    public String toString() {
        return id;
    }
}
