// Stand-in for NeoForge's PlayerEvent and its BreakSpeed.
package net.neoforged.neoforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static final class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final BlockPos pos;
        /**
         * Only the changeable speed is kept, unlike NeoForge, whose event also has
         * getOriginalSpeed and can be cancelled.
         */
        private float newSpeed;

        public BreakSpeed(Player player, BlockState state, float originalSpeed, BlockPos pos) {
            super(player);
            this.state = state;
            this.newSpeed = originalSpeed;
            this.pos = pos;
        }

        public BlockState getState() { return state; }

        public Optional<BlockPos> getPosition() { return Optional.ofNullable(pos); }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }
}
