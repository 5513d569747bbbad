// Stand-in for NeoForge's BlockDropsEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public final class BlockDropsEvent extends Event {
    private final BlockPos pos;
    private final BlockState state;
    private final Player breaker;
    private final ItemStack tool;

    public BlockDropsEvent(BlockPos pos, BlockState state, Player breaker, ItemStack tool) {
        this.pos = pos;
        this.state = state;
        this.breaker = breaker;
        this.tool = tool;
    }

    /**
     * The level comes from the breaker, so a null breaker throws, unlike NeoForge, which stores
     * the level itself.
     */
    public Level getLevel() { return breaker.level(); }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    public Player getBreaker() { return breaker; }

    public ItemStack getTool() { return tool; }
}
