/*
 * Drives ColoringEventHandler through a fresh game bus by posting RightClickBlock events against a
 * stub server level. Each test then inspects the resulting block states, the held stack's count or
 * wear, the dropped item entities, and the event's cancellation. JUnit makes a new instance per
 * test, so the bus, the level and their block and entity lists never carry over between tests. The
 * cases cover dye staining glass, panes and beds, the brush undoing that and dropping the dye, and
 * clicks that must change nothing: same colour, other blocks, client side, creative and players
 * who may not build.
 */
package com.taltezo.glassbedcoloring;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;

class ColoringEventHandlerTest {
    /**
     * Dropped items are expected at this block's centre, 0.5 64.5 0.5.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final IEventBus gameBus = BusBuilder.builder().build();
    private final ServerLevel level = new ServerLevel();

    ColoringEventHandlerTest() {
        gameBus.register(ColoringEventHandler.class);
    }

    private static Block block(String name) {
        return BuiltInRegistries.BLOCK.getOptional(Identifier.parse("minecraft:" + name)).orElseThrow();
    }

    /**
     * A count of 2 shows whether dye was spent: 1 after one staining, still 2 when nothing
     * happened.
     */
    private static ItemStack dye(String color) {
        return new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse("minecraft:" + color + "_dye")).orElseThrow(), 2);
    }

    /**
     * post returns the event it was given, so callers can read isCanceled and
     * getCancellationResult after the handler ran.
     */
    private RightClickBlock click(Player player, BlockPos pos, ItemStack hand) {
        return gameBus.post(new RightClickBlock(player, pos, hand));
    }

    /**
     * The default clicker is a survival player standing in this test's level.
     */
    private RightClickBlock click(BlockPos pos, ItemStack hand) {
        return click(new ServerPlayer(level, false), pos, hand);
    }

    @Test
    void dyeStainsGlass() {
        level.setBlock(POS, Blocks.GLASS.defaultBlockState(), 3);
        ItemStack hand = dye("red");
        RightClickBlock event = click(POS, hand);
        assertSame(block("red_stained_glass"), level.getBlockState(POS).getBlock());
        // Exactly one dye is spent, leaving 1 of the 2.
        assertEquals(1, hand.getCount());
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
    }

    @Test
    void brushCleansStainedGlassAndDropsItsDye() {
        level.setBlock(POS, block("blue_stained_glass").defaultBlockState(), 3);
        ItemStack brush = new ItemStack(Items.BRUSH);
        click(POS, brush);
        assertSame(Blocks.GLASS, level.getBlockState(POS).getBlock());
        // The whole list is one entity, a single blue dye at the block centre, so cleaning drops
        // exactly the dye that stained it.
        assertEquals("[1 minecraft:blue_dye at 0.5 64.5 0.5]", level.entities.toString());
        // One use adds one point of wear; the stub brush breaks only at 64.
        assertEquals(1, brush.getDamageValue());
    }

    @Test
    void paneKeepsConnectionsAndWaterWhenDyedAndCleaned() {
        // NORTH and WATERLOGGED are set while EAST keeps its default false. The checks then prove
        // that properties are copied across colour changes rather than reset.
        level.setBlock(POS, Blocks.GLASS_PANE.defaultBlockState().setValue(NORTH, true).setValue(WATERLOGGED, true), 3);
        click(POS, dye("green"));
        BlockState dyed = level.getBlockState(POS);
        click(POS, new ItemStack(Items.BRUSH));
        BlockState cleaned = level.getBlockState(POS);
        assertSame(block("green_stained_glass_pane"), dyed.getBlock());
        assertSame(Blocks.GLASS_PANE, cleaned.getBlock());
        for (BlockState state : List.of(dyed, cleaned)) {
            assertTrue(state.getValue(NORTH) && state.getValue(WATERLOGGED));
            assertFalse(state.getValue(EAST));
        }
    }

    @Test
    void bothBedHalvesChangeFromEitherHalf() {
        // Facing EAST puts the head one block east of the foot, so each loop pass clicks a
        // different half of the same bed.
        BlockPos foot = POS, head = POS.relative(Direction.EAST);
        for (BlockPos clicked : List.of(foot, head)) {
            // Both halves are reset to red each pass, so the second pass starts from the same bed
            // as the first.
            BlockState bed = block("red_bed").defaultBlockState().setValue(HORIZONTAL_FACING, Direction.EAST);
            level.setBlock(foot, bed.setValue(BED_PART, BedPart.FOOT), 3);
            level.setBlock(head, bed.setValue(BED_PART, BedPart.HEAD), 3);
            click(clicked, dye("blue"));
            assertBed(foot, "blue_bed", BedPart.FOOT);
            assertBed(head, "blue_bed", BedPart.HEAD);
            // Cleared so the count below holds only the brush's drop: one dye for the whole bed,
            // not one per half.
            level.entities.clear();
            click(clicked, new ItemStack(Items.BRUSH));
            // Cleaning a bed gives white_bed, not an uncoloured block.
            assertBed(foot, "white_bed", BedPart.FOOT);
            assertBed(head, "white_bed", BedPart.HEAD);
            assertEquals(1, level.entities.size());
        }
    }

    private void assertBed(BlockPos pos, String name, BedPart part) {
        BlockState state = level.getBlockState(pos);
        assertSame(block(name), state.getBlock());
        assertEquals(Direction.EAST, state.getValue(HORIZONTAL_FACING));
        assertEquals(part, state.getValue(BED_PART));
    }

    @Test
    void bedHalfWithoutPartnerIsRecolouredAlone() {
        // Left at its default facing NORTH, a head's foot would sit to the south; that spot
        // staying air shows no partner is made or changed.
        level.setBlock(POS, block("red_bed").defaultBlockState().setValue(BED_PART, BedPart.HEAD), 3);
        click(POS, dye("blue"));
        assertSame(block("blue_bed"), level.getBlockState(POS).getBlock());
        assertSame(Blocks.AIR, level.getBlockState(POS.relative(Direction.SOUTH)).getBlock());
    }

    @Test
    void dyeLeavesItsOwnColourAndOtherBlocksAlone() {
        // Red dye on red stained glass and on stone must both pass the click on uncancelled, with
        // no dye spent.
        for (String name : List.of("red_stained_glass", "stone")) {
            level.setBlock(POS, block(name).defaultBlockState(), 3);
            ItemStack hand = dye("red");
            assertFalse(click(POS, hand).isCanceled());
            assertEquals(2, hand.getCount());
            assertSame(block(name), level.getBlockState(POS).getBlock());
        }
    }

    @Test
    void brushLeavesUncolouredBlocksAlone() {
        // A white bed counts as uncoloured, like plain glass and pane: no wear and no drop.
        for (String name : List.of("glass", "glass_pane", "white_bed")) {
            level.setBlock(POS, block(name).defaultBlockState(), 3);
            ItemStack brush = new ItemStack(Items.BRUSH);
            assertFalse(click(POS, brush).isCanceled());
            assertEquals(0, brush.getDamageValue());
            assertTrue(level.entities.isEmpty());
        }
    }

    @Test
    void clientSideConsumesTheClickButChangesNothing() {
        // A client-side level; the handler still claims the click here but leaves the world and
        // the stacks alone.
        Level client = new Level(true);
        BlockPos stained = POS.relative(Direction.NORTH);
        client.setBlock(POS, Blocks.GLASS.defaultBlockState(), 3);
        client.setBlock(stained, block("red_stained_glass").defaultBlockState(), 3);
        ItemStack hand = dye("red"), brush = new ItemStack(Items.BRUSH);
        Player player = new Player(client, false);
        // Both clicks, dye on glass and brush on stained glass, are cancelled with SUCCESS even
        // though nothing below changes.
        for (RightClickBlock event : List.of(click(player, POS, hand), click(player, stained, brush))) {
            assertTrue(event.isCanceled());
            assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        }
        assertSame(Blocks.GLASS, client.getBlockState(POS).getBlock());
        assertSame(block("red_stained_glass"), client.getBlockState(stained).getBlock());
        assertEquals(2, hand.getCount());
        assertEquals(0, brush.getDamageValue());
    }

    @Test
    void creativeSpendsNoDyeAndBrushNeitherWearsNorDrops() {
        // Creative dye still stains without using up the stack, and the brush cleans without wear
        // or a dropped dye.
        ServerPlayer creative = new ServerPlayer(level, true);
        level.setBlock(POS, Blocks.GLASS.defaultBlockState(), 3);
        ItemStack hand = dye("red"), brush = new ItemStack(Items.BRUSH);
        click(creative, POS, hand);
        assertEquals(2, hand.getCount());
        click(creative, POS, brush);
        assertSame(Blocks.GLASS, level.getBlockState(POS).getBlock());
        assertEquals(0, brush.getDamageValue());
        assertTrue(level.entities.isEmpty());
    }

    @Test
    void playerWhoMayNotBuildChangesNothing() {
        Player adventure = new Player(level, false);
        // With mayBuild false, neither dye nor brush may cancel the click, even on a dyed bed.
        adventure.mayBuild = false;
        level.setBlock(POS, block("red_bed").defaultBlockState(), 3);
        for (ItemStack hand : List.of(dye("blue"), new ItemStack(Items.BRUSH))) {
            assertFalse(click(adventure, POS, hand).isCanceled());
        }
    }
}
