/*
 * Loads the mod for the client, then prints what it produces: the creative tab's items with their
 * durability, two tooltips, the break speed, drops and wear from mining the centre of a 3x3 wall
 * standing and then sneaking, and the client's outline boxes for the block under the crosshair.
 * The load must come first, since every holder .get() below depends on the registration it
 * triggers. One Level is shared by every step, so the wall is rebuilt before each use.
 */
import static com.brinovan.usefultools.BrinovanUsefulTools.*;
import static net.minecraft.tags.BlockTags.*;

import java.util.List;
import java.util.Set;

import com.brinovan.usefultools.BrinovanUsefulTools;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Does the host's part: loads the mod as the client would, then plays each of its jobs. */
public final class Example {

    public static void main(String[] args) throws Exception {
        ModLoader.load(BrinovanUsefulTools.class, Dist.CLIENT);
        System.out.println("Creative tab: " + CREATIVE_TAB.get().getDisplayName().getString());
        for (ItemStack stack : CREATIVE_TAB.get().getDisplayItems()) {
            System.out.println("  " + stack.getItem().getName().getString() + ", durability " + stack.getMaxDamage());
        }
        for (var tool : List.of(HAMMER_IRON.get(), EXCAVATOR_IRON.get())) {
            System.out.println("Tooltip of " + tool.getName().getString() + ":");
            // Only the line consumer is supplied, printing each line; the stack, context, display
            // and flag are passed as null.
            tool.appendHoverText(null, null, null, line -> System.out.println("  " + line.getString()), null);
        }

        // A stone wall with obsidian and dirt in it, and a player looking at its centre.
        Level level = new Level();
        BlockPos centre = new BlockPos(0, 64, 0);
        Vec3 eye = new Vec3(0.5, 64.5, -2.5);
        ServerPlayer player = new ServerPlayer(level, eye, new Vec3(0, 0, 1));
        for (boolean sneaking : new boolean[] {false, true}) {
            // destroyBlock removes what it breaks, so each run needs a fresh wall, and the shared
            // drops list is cleared so the printed count covers this run only.
            buildWall(level);
            level.drops.clear();
            player.shiftKeyDown = sneaking;
            // A new stack each run, so wear from the standing run does not carry into the sneaking
            // one.
            player.mainHand = new ItemStack(HAMMER_IRON.get());
            float perTick = level.getBlockState(centre).getDestroyProgress(player, level, centre);
            int ticks = 0;
            // Counts additions until progress reaches 1, about 1 / perTick rounded up; the stub's
            // progress is speed / hardness / 30.
            for (float progress = 0; progress < 1; progress += perTick) ticks++;
            player.gameMode.destroyBlock(centre);
            System.out.printf("%s: centre progress %.4f per tick, broken on tick %d%n  %d broken, dropping %s; the dirt: %s;"
                    + " tool wear %d of %d%n", sneaking ? "Sneaking" : "Standing", perTick, ticks, level.drops.size(),
                    level.drops.stream().map(BlockState::name).toList(), level.getBlockState(new BlockPos(-1, 63, 0)).name(),
                    player.mainHand.getDamageValue(), player.mainHand.getMaxDamage());
        }

        buildWall(level);
        // The client outlines the block under its crosshair; the camera is at the eye.
        LocalPlayer client = Minecraft.getInstance().player = new LocalPlayer(level, eye, new Vec3(0, 0, 1));
        client.mainHand = new ItemStack(HAMMER_IRON.get());
        // From the eye at z = -2.5 looking along +z, the ray enters (0, 64, 0) after 2.5 blocks,
        // through its NORTH face.
        var hit = (BlockHitResult) client.pick(6, 1, false);
        System.out.println("Outline of the block under the crosshair, face " + hit.getDirection() + ":");
        for (var box : NeoForge.EVENT_BUS.post(new ExtractBlockOutlineRenderStateEvent(level, hit)).render(eye)) {
            System.out.printf("  box at (%.0f, %.0f, %.0f)%n", box.minX(), box.minY(), box.minZ());
        }
    }

    private static void buildWall(Level level) {
        // i walks the 3x3 with x = i % 3 - 1 and y = i / 3 + 63, so i = 4 is the centre (0, 64,
        // 0); obsidian and dirt then replace two corners.
        for (int i = 0; i < 9; i++) level.setBlock(new BlockPos(i % 3 - 1, i / 3 + 63, 0), new BlockState("stone", 1.5f, Set.of(MINEABLE_WITH_PICKAXE)));
        level.setBlock(new BlockPos(1, 65, 0), new BlockState("obsidian", 50, Set.of(MINEABLE_WITH_PICKAXE)));
        level.setBlock(new BlockPos(-1, 63, 0), new BlockState("dirt", 0.5f, Set.of(MINEABLE_WITH_SHOVEL)));
    }
}
