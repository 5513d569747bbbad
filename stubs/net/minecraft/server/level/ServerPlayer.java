// Stand-in for the game's ServerPlayer and ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public final class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(Level level, Vec3 eye, Vec3 look) { super(level, eye, look); }

    public final class ServerPlayerGameMode {
        public void destroyBlock(BlockPos pos) {
            BlockState state = level().getBlockState(pos);
            if (state.isAir()) return;
            ItemStack tool = mainHand.copy();
            // Wears the tool and records a drop even in creative, unlike the game's
            // ServerPlayerGameMode.
            mainHand.hurt();
            level().removeBlock(pos);
            NeoForge.EVENT_BUS.post(new BlockDropsEvent(pos, state, ServerPlayer.this, tool));
            level().drops.add(state);
        }
    }
}
