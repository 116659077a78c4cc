/*
 * Lets a player recolor glass, glass panes and beds in place by right-clicking them with a dye,
 * and reset them with a brush to plain glass, a plain pane or a white bed. The one event handler
 * decides which action applies. The helpers then map a block to its colored or uncolored
 * counterpart by building vanilla registry ids from the dye color name and copying over shared
 * block-state properties. For beds the matching other half is changed too, so both halves end up
 * as the same bed block. Block changes, sounds, item use and dye drops happen only on the server,
 * while the event is cancelled on both sides.
 */
package com.taltezo.glassbedcoloring;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * The annotation registers the static handler below on the event bus, so the class needs no
 * instance.
 */
@EventBusSubscriber(modid = GlassBedColoring.MODID)
public class ColoringEventHandler {

    /**
     * Runs on both client and server for each right-click on a block. It leaves the event
     * untouched when the held item is neither a dye nor a brush, when the target has no
     * counterpart, or when the change would keep the same block, so vanilla handling then goes
     * ahead.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();
        ItemStack itemStack = event.getItemStack();
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();

        // Check for Dye Application (Coloring)
        if (itemStack.getItem() instanceof DyeItem dyeItem) {
            // Maps the item back to a color by comparing it with each vanilla dye item; a dye item
            // outside those ids yields null and is ignored.
            DyeColor dyeColor = getColorFromItem(dyeItem);
            if (dyeColor != null) {
                BlockState newState = getColoredBlockState(state, dyeColor);
                // Comparing blocks makes re-dyeing with the same color a no-op: red dye on red
                // stained glass yields red stained glass again, the test fails and the event is
                // left alone. mayBuild stops players who may not edit blocks from recoloring.
                if (newState != null && newState.getBlock() != block && player.mayBuild()) {
                    // The world is changed only on the server; the client still reaches the
                    // cancellation below, so its side of the interaction stops too.
                    if (!level.isClientSide()) {
                        BlockPos otherPartPos = null;
                        BlockState newOtherState = null;

                        // If this is a bed, try to find the other part
                        if (state.hasProperty(BlockStateProperties.BED_PART)
                                && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
                            BedPart part = state.getValue(BlockStateProperties.BED_PART);
                            Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);

                            // If we are head, other is feet (opposite of facing)
                            // If we are foot, other is head (facing)
                            otherPartPos = (part == BedPart.HEAD) ? pos.relative(facing.getOpposite())
                                    : pos.relative(facing);

                            // For a foot at (0, 64, 0) facing north, the head is read from (0, 64,
                            // -1); if that spot holds no bed, only the clicked half changes.
                            BlockState otherPartState = level.getBlockState(otherPartPos);
                            if (isBed(otherPartState.getBlock())) {
                                newOtherState = getColoredBlockState(otherPartState, dyeColor);
                                if (newOtherState != null) {
                                    // Flag 2 sends the change to clients, 16 skips neighbour shape
                                    // updates and 96 includes 32, which suppresses drops. Without
                                    // skipping shape updates, the half not yet changed would see a
                                    // different bed block beside it and turn into air.
                                    level.setBlock(otherPartPos, newOtherState, 2 | 16 | 96);
                                }
                            }
                        }

                        // Update neighbors
                        if (otherPartPos != null && newOtherState != null) {
                            // The clicked half is placed second with the same flags. None of these
                            // flags asks for neighbour notification, so both positions are updated
                            // by hand once the halves match.
                            level.setBlock(pos, newState, 2 | 16 | 96);
                            // Neighbor updates for both bed halves
                            level.updateNeighborsAt(pos, newState.getBlock());
                            level.updateNeighborsAt(otherPartPos, newOtherState.getBlock());
                        } else {
                            // Flag 3 sends the change to clients and notifies neighbours in one
                            // call; this path covers glass, panes and a bed whose other half was
                            // not found.
                            level.setBlock(pos, newState, 3);
                        }

                        level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.BLOCKS, 1.0f, 1.0f);

                        if (!player.isCreative()) {
                            // Creative players keep the dye; otherwise one item is taken from the
                            // held stack.
                            itemStack.shrink(1);
                        }
                    }
                    // Cancel the interaction and report success
                    event.setCanceled(true);
                    // Reporting SUCCESS marks the click as handled instead of passing it on to
                    // other right-click handling.
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }
            }
        }
        // Check for Uncoloring (Brush) -> Cleaning
        else if (itemStack.is(Items.BRUSH)) {
            BlockState uncoloredState = getUncoloredBlockState(state);
            // Plain glass, plain panes and a white bed have no uncolored form, so the helper gives
            // null and brushing them is left to vanilla.
            if (uncoloredState != null && uncoloredState.getBlock() != block && player.mayBuild()) {
                if (!level.isClientSide()) {
                    // Determine color before changing state
                    DyeColor extractedColor = getColorFromBlock(block);

                    BlockPos otherPartPos = null;
                    BlockState newOtherState = null;

                    // If this is a bed, try to find the other part and clean it too
                    if (state.hasProperty(BlockStateProperties.BED_PART)
                            && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
                        BedPart part = state.getValue(BlockStateProperties.BED_PART);
                        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);

                        // Same partner lookup as for dyeing: a head looks against its facing, a
                        // foot along it.
                        otherPartPos = (part == BedPart.HEAD) ? pos.relative(facing.getOpposite()) : pos.relative(facing);

                        BlockState otherPartState = level.getBlockState(otherPartPos);
                        if (isBed(otherPartState.getBlock())) {
                            newOtherState = getUncoloredBlockState(otherPartState);
                            if (newOtherState != null) {
                                level.setBlock(otherPartPos, newOtherState, 2 | 16 | 96);
                            }
                        }
                    }

                    // Update neighbors
                    if (otherPartPos != null && newOtherState != null) {
                        // Order and flags mirror the dye path: partner first, then the clicked
                        // half, then manual neighbour updates for both.
                        level.setBlock(pos, uncoloredState, 2 | 16 | 96);
                        level.updateNeighborsAt(pos, uncoloredState.getBlock());
                        level.updateNeighborsAt(otherPartPos, newOtherState.getBlock());
                    } else {
                        level.setBlock(pos, uncoloredState, 3);
                    }

                    // Drop the dye if not creative
                    if (!player.isCreative() && extractedColor != null) {
                        Item dyeItemToDrop = getDyeItem(extractedColor);
                        if (dyeItemToDrop != null) {
                            // Only one dye is dropped even when both bed halves were cleaned. It
                            // spawns at the block centre, so pos (10, 64, -3) gives (10.5, 64.5,
                            // -2.5), with the default pickup delay.
                            ItemEntity itemEntity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5,
                                    pos.getZ() + 0.5,
                                    new ItemStack(dyeItemToDrop));
                            itemEntity.setDefaultPickUpDelay();
                            level.addFreshEntity(itemEntity);
                        }
                    }

                    level.playSound(null, pos, SoundEvents.BRUSH_GENERIC, SoundSource.BLOCKS, 1.0f, 1.0f);

                    // Damage brush
                    if (!player.isCreative() && level instanceof ServerLevel serverLevel
                            && player instanceof ServerPlayer serverPlayer) {
                        // Uses one point of durability; this overload takes the server-side level
                        // and player matched above, and the break callback does nothing extra.
                        itemStack.hurtAndBreak(1, serverLevel, serverPlayer, item -> {
                        });
                    }
                }
                // Cancel the interaction and report success
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
            }
        }
    }

    /**
     * Returns the same shape in the given color, or null when the block is not glass, a pane or a
     * bed. Panes and beds keep their properties through copyProperties, so a pane keeps its
     * connections and a bed half keeps its facing and part; full glass just takes the default
     * state.
     */
    private static BlockState getColoredBlockState(BlockState state, DyeColor color) {
        Block block = state.getBlock();

        if (isGlass(block)) {
            Block coloredGlass = getStainedGlass(color);
            return coloredGlass.defaultBlockState();
        } else if (isGlassPane(block)) {
            Block coloredPane = getStainedGlassPane(color);
            return copyProperties(state, coloredPane.defaultBlockState());
        } else if (isBed(block)) {
            Block coloredBed = getBed(color);
            return copyProperties(state, coloredBed.defaultBlockState());
        }

        return null;
    }

    /**
     * Gives plain glass, a plain pane or the white bed, copying properties as coloring does. A
     * block already in that form returns null, which the caller treats as nothing to do.
     */
    private static BlockState getUncoloredBlockState(BlockState state) {
        Block block = state.getBlock();

        if (isGlass(block) && block != Blocks.GLASS) {
            return Blocks.GLASS.defaultBlockState();
        } else if (isGlassPane(block) && block != Blocks.GLASS_PANE) {
            return copyProperties(state, Blocks.GLASS_PANE.defaultBlockState());
        } else if (isBed(block)) {
            // Looked up by id; an absent entry yields null, and then no bed is cleaned.
            Block whiteBed = BuiltInRegistries.BLOCK.getOptional(Identifier.parse("minecraft:white_bed"))
                    .orElse(null);
            if (whiteBed != null && block != whiteBed) {
                return copyProperties(state, whiteBed.defaultBlockState());
            }
        }

        return null;
    }

    /**
     * Matches plain glass or any stained variant, doing a registry lookup for each color it
     * checks.
     */
    private static boolean isGlass(Block block) {
        if (block == Blocks.GLASS)
            return true;
        for (DyeColor c : DyeColor.values()) {
            if (block == getStainedGlass(c))
                return true;
        }
        return false;
    }

    private static boolean isGlassPane(Block block) {
        if (block == Blocks.GLASS_PANE)
            return true;
        for (DyeColor c : DyeColor.values()) {
            if (block == getStainedGlassPane(c))
                return true;
        }
        return false;
    }

    /**
     * There is no uncolored bed, so the loop covers every bed including white; it also decides
     * whether the neighbouring block is a usable partner half.
     */
    private static boolean isBed(Block block) {
        for (DyeColor c : DyeColor.values()) {
            if (block == getBed(c))
                return true;
        }
        return false;
    }

    // Helper to copy properties like FACING, WATERLOGGED, etc.
    private static BlockState copyProperties(BlockState from, BlockState to) {
        // Only properties present on both states are carried, so setValue is never asked for a
        // property the target lacks.
        for (Property<?> property : from.getProperties()) {
            if (to.hasProperty(property)) {
                to = copyProperty(from, to, property);
            }
        }
        return to;
    }

    /**
     * The type parameter ties getValue and setValue to one value type, which a wildcard
     * Property<?> alone cannot do.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState from, BlockState to, Property<T> property) {
        return to.setValue(property, from.getValue(property));
    }

    private static Block getStainedGlass(DyeColor color) {
        // Lowering with Locale.ROOT keeps ids the same under any default locale; LIGHT_BLUE builds
        // minecraft:light_blue_stained_glass. An unregistered id returns null.
        String colorName = color.toString().toLowerCase(Locale.ROOT);
        return BuiltInRegistries.BLOCK.getOptional(Identifier.parse("minecraft:" + colorName + "_stained_glass"))
                .orElse(null);
    }

    private static Block getStainedGlassPane(DyeColor color) {
        String colorName = color.toString().toLowerCase(Locale.ROOT);
        return BuiltInRegistries.BLOCK.getOptional(Identifier.parse("minecraft:" + colorName + "_stained_glass_pane"))
                .orElse(null);
    }

    private static Block getBed(DyeColor color) {
        String colorName = color.toString().toLowerCase(Locale.ROOT);
        return BuiltInRegistries.BLOCK.getOptional(Identifier.parse("minecraft:" + colorName + "_bed"))
                .orElse(null);
    }

    /**
     * Recovers the color of stained glass, a stained pane or a colored bed; plain glass and panes
     * match no color and give null, while a white bed gives white.
     */
    private static DyeColor getColorFromBlock(Block block) {
        for (DyeColor color : DyeColor.values()) {
            if (block == getStainedGlass(color) ||
                    block == getStainedGlassPane(color) ||
                    block == getBed(color)) {
                return color;
            }
        }
        return null;
    }

    private static DyeColor getColorFromItem(Item item) {
        for (DyeColor color : DyeColor.values()) {
            if (item == getDyeItem(color)) {
                return color;
            }
        }
        return null;
    }

    /**
     * Builds the vanilla dye id, such as minecraft:red_dye, used both to recognise held dyes and
     * to pick the dropped one; null if not registered.
     */
    private static Item getDyeItem(DyeColor color) {
        String colorName = color.toString().toLowerCase(Locale.ROOT);
        return BuiltInRegistries.ITEM.getOptional(Identifier.parse("minecraft:" + colorName + "_dye"))
                .orElse(null);
    }
}
