/*
 * Checks the mod's area tools against the stubbed game: registration figures, the creative tab,
 * tooltips, break speed over the struck face, area breaking and where it stops, the choice of
 * face, and the client's outline boxes. JUnit builds a new instance for each test, so each starts
 * with an empty Level and drop list. ModLoader.load in the constructor sets the mod up only once
 * per JVM, so the registered items are shared by all tests. wall places a 3x3 and returns a player
 * facing it with an iron hammer, and progress turns the centre's break rate back into speed over
 * hardness.
 */
package com.brinovan.usefultools;

import static com.brinovan.usefultools.BrinovanUsefulTools.*;
import static net.minecraft.ChatFormatting.*;
import static net.minecraft.tags.BlockTags.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;

final class AreaToolsTest {
    static final BlockState STONE = new BlockState("stone", 1.5f, Set.of(MINEABLE_WITH_PICKAXE));
    static final BlockState DIRT = new BlockState("dirt", 0.5f, Set.of(MINEABLE_WITH_SHOVEL));
    static final BlockPos CENTRE = new BlockPos(0, 64, 0);
    final Level level = new Level();

    AreaToolsTest() throws Exception {
        ModLoader.load(BrinovanUsefulTools.class, Dist.CLIENT);
    }

    /** A 3x3 wall at z = 0 around (0, y, 0), and a player looking at it with an iron hammer. */
    ServerPlayer wall(int y, BlockState state) {
        // Rows run from y - 1 to y + 1, so wall(319) puts its top row at 320, above the stub
        // Level's isLoaded limit of 319.
        for (int i = 0; i < 9; i++) level.setBlock(new BlockPos(i % 3 - 1, y + i / 3 - 1, 0), state);
        ServerPlayer player = new ServerPlayer(level, new Vec3(0.5, y + 0.5, -2.5), new Vec3(0, 0, 1));
        player.mainHand = new ItemStack(HAMMER_IRON.get());
        return player;
    }

    /** Speed over hardness. */
    float progress(ServerPlayer player) {
        // Times 30 undoes the stub's division, e.g. iron speed 6 on stone of hardness 1.5 gives 4.
        return level.getBlockState(CENTRE).getDestroyProgress(player, level, CENTRE) * 30;
    }

    @Test
    void registersTheToolsOnTripleDurability() {
        assertEquals(14, ITEMS.getEntries().size());
        // 750 is three times the stub's iron durability of 250; the other figures are iron's own.
        assertEquals(new ToolMaterial("iron", 750, 6, 2, 14, "iron"), HAMMER_IRON.get().properties.material);
        assertEquals(MINEABLE_WITH_SHOVEL, EXCAVATOR_IRON.get().properties.mineable);
        assertTrue(HAMMER_NETHERITE.get().properties.fireResistant);
        assertFalse(HAMMER_DIAMOND.get().properties.fireResistant);
    }

    @Test
    void creativeTabListsTheToolsInOrder() {
        assertEquals("Brinovan Useful Tools", CREATIVE_TAB.get().getDisplayName().getString());
        assertSame(HAMMER_DIAMOND.get(), CREATIVE_TAB.get().getIconItem().getItem());
        assertEquals(ITEMS.getEntries().stream().map(DeferredHolder::get).toList(),
                CREATIVE_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void tooltipAddsTheAreaToolAndSneakLines() {
        List<Component> lines = new ArrayList<>();
        HAMMER_GOLD.get().appendHoverText(null, null, null, lines::add, null);
        EXCAVATOR_GOLD.get().appendHoverText(null, null, null, lines::add, null);
        assertEquals("[Mines a 3x3 area, Hammer: pickaxe blocks, Sneak to mine a single block, Mines a 3x3 area, Excavator: shovel"
                + " blocks, Sneak to mine a single block]", lines.stream().map(Component::getString).toList().toString());
        assertEquals(List.of(GRAY, DARK_GRAY, BLUE), lines.subList(0, 3).stream().map(Component::getStyle).toList());
    }

    @Test
    void breakSpeedFollowsTheSlowestBreakableBlockOnTheFace() {
        ServerPlayer player = wall(64, STONE);
        level.setBlock(new BlockPos(1, 65, 0), new BlockState("obsidian", 50, STONE.tags()));
        level.setBlock(new BlockPos(-1, 65, 0), new BlockState("bedrock", -1, STONE.tags()));
        level.setBlock(new BlockPos(0, 63, 0), new BlockState("clay", 90, DIRT.tags()));
        // The obsidian's hardness 50 sets the pace, 6 / 50; the bedrock with negative hardness and
        // the shovel-tagged clay, though harder, are not counted.
        assertEquals(6 / 50f, progress(player), 1e-5);
        player.shiftKeyDown = true;
        // Sneaking limits the face to the centre: 6 / 1.5 = 4.
        assertEquals(4, progress(player), 1e-5);
        player.shiftKeyDown = false;
        player.creative = true;
        assertEquals(4, progress(player), 1e-5);
        player.creative = false;
        player.mainHand = ItemStack.EMPTY;
        // An empty hand has the stub's speed 1 and only the centre counts: 1 / 1.5.
        assertEquals(1 / 1.5f, progress(player), 1e-5);
        player.mainHand = new ItemStack(HAMMER_IRON.get());
        level.setBlock(CENTRE, DIRT);
        // A dirt centre is not pickaxe-mineable, so the hammer digs at speed 1 with no area: 1 /
        // 0.5 = 2.
        assertEquals(2, progress(player), 1e-5);
    }

    @Test
    void breakingTheCentreBreaksEachNeighbourOfTheToolsClass() {
        wall(64, STONE).gameMode.destroyBlock(CENTRE);
        assertEquals(9, level.drops.size());
        ServerPlayer player = wall(64, DIRT);
        player.mainHand = new ItemStack(EXCAVATOR_IRON.get());
        level.setBlock(new BlockPos(1, 65, 0), STONE);
        player.shiftKeyDown = true;
        // Sneaking breaks only the centre, and the creative break below breaks only its block: 9 +
        // 1 + 1 = 11.
        player.gameMode.destroyBlock(CENTRE);
        player.shiftKeyDown = false;
        player.creative = true;
        player.gameMode.destroyBlock(new BlockPos(0, 65, 0));
        assertEquals(11, level.drops.size());
        player.creative = false;
        level.setBlock(CENTRE, DIRT);
        // Seven dirt blocks are left on the face, centre included, since (0, 65, 0) is gone and
        // (1, 65, 0) is stone: 11 + 7 = 18.
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(18, level.drops.size());
    }

    @Test
    void areaStopsWhenTheToolBreaksAndAtTheTopOfTheWorld() {
        ServerPlayer player = wall(64, STONE);
        // 747 of 750 leaves three points of wear, so the area stops after three blocks, when the
        // stub's hurt empties the hand.
        player.mainHand.setDamageValue(747);
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(3, level.drops.size());
        // The top row at y = 320 is skipped, leaving six.
        wall(319, STONE).gameMode.destroyBlock(new BlockPos(0, 319, 0));
        assertEquals(3 + 6, level.drops.size());
    }

    @Test
    void dropsUseTheFaceStruckAtTheSameCentreElseTheLookDirection() {
        ServerPlayer player = wall(64, STONE);
        // The test expects this break-speed query at CENTRE to fix the struck face, so the destroy
        // below keeps the wall's face although the look now points down.
        progress(player);
        player.look = new Vec3(0, -1, 0);
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(9, level.drops.size());
        level.setBlock(new BlockPos(5, 64, 5), STONE);
        level.setBlock(new BlockPos(5, 64, 6), STONE);
        // No break-speed query came before this block, so the downward look picks a horizontal
        // face and only the stone at (5, 64, 6) joins it: 9 + 2 = 11.
        player.gameMode.destroyBlock(new BlockPos(5, 64, 5));
        assertEquals(11, level.drops.size());
    }

    @Test
    void outlineBoxesEachEligibleBlockAtItsWorldPosition() {
        Vec3 eye = new Vec3(0.5, 64.5, -2.5);
        // The stub's Minecraft instance is static, so this player stays set for later tests in the
        // same JVM.
        LocalPlayer client = Minecraft.getInstance().player = new LocalPlayer(level, eye, new Vec3(0, 0, 1));
        client.mainHand = new ItemStack(HAMMER_IRON.get());
        wall(64, STONE);
        // The shovel-tagged dirt in a corner gets no box, leaving 8 of 9.
        level.setBlock(new BlockPos(-1, 63, 0), DIRT);
        var hit = (BlockHitResult) client.pick(6, 1, false);
        List<VoxelShape> boxes = NeoForge.EVENT_BUS.post(new ExtractBlockOutlineRenderStateEvent(level, hit)).render(eye);
        assertEquals(8, boxes.size());
        // The last box is the top-right block (1, 65, 0), in world coordinates.
        assertEquals(new VoxelShape(1, 65, 0, 2, 66, 1), boxes.get(7));
        wall(64, DIRT);
        level.setBlock(CENTRE, STONE);
        // With only the centre of the hammer's class, no boxes are added; hit still points at
        // CENTRE.
        assertEquals(List.of(), NeoForge.EVENT_BUS.post(new ExtractBlockOutlineRenderStateEvent(level, hit)).render(eye));
    }
}
