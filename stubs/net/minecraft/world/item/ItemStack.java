// Stand-in for Minecraft's item stack: an item, a count and the wear taken.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ItemStack {
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public int getCount() {
        return count;
    }

    public int getDamageValue() {
        return damage;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * Ignores the player, so creative stacks wear too; Minecraft skips wear for creative players.
     */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBroken) {
        damage += amount;
        if (damage >= item.maxDamage) {
            shrink(1);
            damage = 0;
            onBroken.accept(item);
        }
    }

    @Override
    public String toString() {
        return count + " " + item + (damage > 0 ? " (wear " + damage + ")" : "");
    }
}
