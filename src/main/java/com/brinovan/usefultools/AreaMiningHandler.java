package com.brinovan.usefultools;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Implements the 3x3 area mining of the custom tools.
 *
 * Mining speed: the destroy progress of every eligible block on the struck face is sampled and
 * the speed is scaled down to the slowest of them.
 *
 * Block drops: when the centre block is harvested, each eligible neighbour is broken through the
 * player's game mode, so it drops its normal loot as if the player had broken it.
 */
public final class AreaMiningHandler {

    private AreaMiningHandler() {}

    /** The face struck in the current mining action, keyed to the centre it was struck at. */
    private record MineFace(BlockPos origin, Direction face) {}

    /**
     * Weak keys let an entry go once the player object is otherwise unreachable. The map is
     * synchronized because the break speed event can fire on both the client and server threads.
     */
    private static final Map<Player, MineFace> LAST_FACE =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Guards the nested {@code getDestroyProgress} calls of the break speed handler against recursion. */
    private static final ThreadLocal<Boolean> SAMPLING = ThreadLocal.withInitial(() -> false);

    /** Guards {@link #onBlockDrops} against re-entry while the neighbouring blocks are broken. */
    private static final ThreadLocal<Boolean> MINING_EXTRAS = ThreadLocal.withInitial(() -> false);

    // Break speed: replace the whole face's speed with its slowest member's.

    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // getDestroyProgress below fires this event again. Without this return, each nested call
        // would resample the face and recurse.
        if (SAMPLING.get() || MINING_EXTRAS.get()) return;

        Player player = event.getEntity();
        // Sneaking or creative mining breaks a single block at normal speed.
        if (player.isShiftKeyDown() || player.isCreative()) return;
        if (!(player.getMainHandItem().getItem() instanceof AreaToolItem tool)) return;

        BlockPos origin = event.getPosition().orElse(null);
        if (origin == null) return;

        Level level = player.level();
        BlockState originState = event.getState();
        if (!eligible(originState, tool.isHammer())) return;

        // The face is recorded per centre so onBlockDrops can reuse it. immutable() matters
        // because the event position may be a mutable instance that changes later.
        Direction face = findHitFace(player, origin);
        LAST_FACE.put(player, new MineFace(origin.immutable(), face));

        // min stays infinite if no neighbour yields positive progress, and the check below then
        // leaves the speed untouched.
        float min = Float.POSITIVE_INFINITY;
        SAMPLING.set(true);
        float originProgress;
        try {
            originProgress = originState.getDestroyProgress(player, level, origin);
            for (int u = -1; u <= 1; u++) {
                for (int v = -1; v <= 1; v++) {
                    BlockPos pos = at(origin, face, u, v);
                    if (!level.isLoaded(pos)) continue;
                    BlockState state = level.getBlockState(pos);
                    if (!eligible(state, tool.isHammer())) continue;
                    float progress = state.getDestroyProgress(player, level, pos);
                    // Zero-progress blocks are left out so they cannot drive the factor to zero.
                    // The centre is in the loop, so min never exceeds originProgress.
                    if (progress > 0.0f && progress < min) min = progress;
                }
            }
        } finally {
            // Cleared in finally so an exception cannot leave sampling on, which would silently
            // disable this handler on the thread.
            SAMPLING.set(false);
        }

        // Guards the division below against zero and infinity.
        if (originProgress <= 0.0f || min <= 0.0f || !Float.isFinite(min)) return;

        // Scale the speed down so the centre breaks no faster than the slowest block on the face.
        float factor = Math.min(1.0f, min / originProgress);
        // Multiplying the current new speed keeps changes from earlier listeners. Example: centre
        // 0.05, slowest 0.02, speed 10 gives factor 0.4 and speed 4.
        event.setNewSpeed(event.getNewSpeed() * factor);
    }

    // Block drops: re-run the vanilla break on each neighbour so loot resolves normally.

    public static void onBlockDrops(BlockDropsEvent event) {
        // destroyBlock on a neighbour fires this event again. Without this return, every neighbour
        // would spread another 3x3.
        if (MINING_EXTRAS.get() || SAMPLING.get()) return;
        // The breaker can be something other than a server player, and creative breaks do no area
        // mining.
        if (!(event.getBreaker() instanceof ServerPlayer player) || player.isCreative()) return;
        if (player.isShiftKeyDown()) return;

        ItemStack tool = player.getMainHandItem();
        if (!(tool.getItem() instanceof AreaToolItem areaTool)) return;

        // Only act when the block was broken with the held area tool.
        if (event.getTool().isEmpty() || event.getTool().getItem() != tool.getItem()) return;
        if (!eligible(event.getState(), areaTool.isHammer())) return;

        BlockPos origin = event.getPos();
        MineFace known = LAST_FACE.get(player);
        // A recorded face is used only if it was struck at this same centre. Otherwise it belongs
        // to another block, and the look direction decides.
        Direction face = (known != null && known.origin().equals(origin))
                ? known.face()
                : faceFromLook(player);

        MINING_EXTRAS.set(true);
        try {
            for (int u = -1; u <= 1; u++) {
                for (int v = -1; v <= 1; v++) {
                    // The centre itself is broken by the event that called this.
                    if (u == 0 && v == 0) continue;

                    // Stop as soon as the held tool broke or changed.
                    if (!(player.getMainHandItem().getItem() instanceof AreaToolItem current)
                            || current != areaTool) {
                        // A return, not a continue: later neighbours would fail the same test. The
                        // finally still clears the flag.
                        return;
                    }

                    BlockPos pos = at(origin, face, u, v);
                    if (!event.getLevel().isLoaded(pos)) continue;

                    BlockState state = event.getLevel().getBlockState(pos);
                    if (!eligible(state, areaTool.isHammer())) continue;

                    // Break the neighbour the same way a player break would.
                    player.gameMode.destroyBlock(pos);
                }
            }
        } finally {
            MINING_EXTRAS.set(false);
        }
    }

    /** Mineable by this tool class and non-empty. */
    public static boolean eligible(BlockState state, boolean hammer) {
        if (state.isAir()) return false;
        // A hammer takes pickaxe-mineable blocks; anything else takes shovel-mineable blocks.
        return hammer ? state.is(BlockTags.MINEABLE_WITH_PICKAXE) : state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    private static Direction findHitFace(Player player, BlockPos origin) {
        var hit = player.pick(6.0, 1.0f, false);
        if (hit.getType() == HitResult.Type.BLOCK) {
            var blockHit = (BlockHitResult) hit;
            // The hit is trusted only when it lands on the block being mined; otherwise the look
            // direction decides.
            if (blockHit.getBlockPos().equals(origin)) return blockHit.getDirection();
        }
        return faceFromLook(player);
    }

    /**
     * Returns the side facing the player, opposite the dominant look axis. Looking mostly toward
     * +x gives WEST. Ties prefer x, then y.
     */
    private static Direction faceFromLook(Player player) {
        Vec3 look = player.getLookAngle();
        double ax = Math.abs(look.x), ay = Math.abs(look.y), az = Math.abs(look.z);
        if (ax >= ay && ax >= az) return look.x > 0 ? Direction.WEST : Direction.EAST;
        if (ay >= az) return look.y > 0 ? Direction.DOWN : Direction.UP;
        return look.z > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    /** The block at step (u, v) across the given face. */
    public static BlockPos at(BlockPos origin, Direction face, int u, int v) {
        // u and v span the two axes across the face's axis, so (0,0) is the origin. For UP with
        // u=1, v=-1, this gives origin.offset(1, 0, -1).
        return switch (face.getAxis()) {
            case X -> origin.offset(0, u, v);
            case Y -> origin.offset(u, 0, v);
            case Z -> origin.offset(u, v, 0);
        };
    }
}
