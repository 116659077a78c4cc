// Stand-in for NeoForge's player interaction events: a right-click on a block.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
    /**
     * Carries no hand, face or hit position, which NeoForge's event has.
     */
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final Player player;
        private final BlockPos pos;
        private final ItemStack stack;
        private InteractionResult result = InteractionResult.PASS;

        public RightClickBlock(Player player, BlockPos pos, ItemStack stack) {
            this.player = player;
            this.pos = pos;
            this.stack = stack;
        }

        public Player getEntity() {
            return player;
        }

        public Level getLevel() {
            return player.level();
        }

        public BlockPos getPos() {
            return pos;
        }

        public ItemStack getItemStack() {
            return stack;
        }

        public InteractionResult getCancellationResult() {
            return result;
        }

        public void setCancellationResult(InteractionResult result) {
            this.result = result;
        }
    }
}
