// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record BlockState(String name, float hardness, Set<String> tags) {
    public static final BlockState AIR = new BlockState("air", 0.0f, Set.of());

    public boolean isAir() { return this == AIR; }

    public boolean is(String tag) { return tags.contains(tag); }

    public float getDestroyProgress(Player player, Level level, BlockPos pos) {
        // Always divides by 30; the game uses 100 without the correct tool.
        return hardness < 0.0f ? 0.0f : player.getDigSpeed(this, pos) / hardness / 30.0f;
    }
}
