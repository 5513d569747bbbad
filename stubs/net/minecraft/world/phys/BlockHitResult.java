// Stand-in for the game's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Lacks the game's hit location and inside flag.
 */
public record BlockHitResult(BlockPos getBlockPos, Direction getDirection) implements HitResult {
    @Override
    public Type getType() { return Type.BLOCK; }
}
