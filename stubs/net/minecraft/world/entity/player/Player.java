// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class Player {
    public Vec3 look;
    public boolean shiftKeyDown;
    public boolean creative;
    public ItemStack mainHand = ItemStack.EMPTY;
    private final Level level;
    private final Vec3 eye;

    protected Player(Level level, Vec3 eye, Vec3 look) {
        this.level = level;
        this.eye = eye;
        this.look = look;
    }

    public Level level() { return level; }

    public Vec3 getLookAngle() { return look; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public boolean isCreative() { return creative; }

    public ItemStack getMainHandItem() { return mainHand; }

    /**
     * Only the held tool's speed feeds the event; the game's also applies enchantments and
     * effects.
     */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, state, mainHand.getDestroySpeed(state), pos)).getNewSpeed();
    }

    /**
     * Steps 0.01 along the look as given, ignoring partialTick and fluids, unlike the game's exact
     * clip along a unit view vector.
     */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        BlockPos from = blockAt(0.0);
        for (double t = 0.0; t <= distance; t += 0.01) {
            BlockPos to = blockAt(t);
            if (!level.getBlockState(to).isAir() && !to.equals(from)) {
                // The face the ray entered by, on the axis it crossed.
                return new BlockHitResult(to, to.getX() != from.getX() ? (to.getX() > from.getX() ? Direction.WEST : Direction.EAST)
                        : to.getY() != from.getY() ? (to.getY() > from.getY() ? Direction.DOWN : Direction.UP)
                        : to.getZ() > from.getZ() ? Direction.NORTH : Direction.SOUTH);
            }
            from = to;
        }
        return () -> HitResult.Type.MISS;
    }

    private BlockPos blockAt(double t) {
        return new BlockPos((int) Math.floor(eye.x + look.x * t), (int) Math.floor(eye.y + look.y * t), (int) Math.floor(eye.z + look.z * t));
    }
}
