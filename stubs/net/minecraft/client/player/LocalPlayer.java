// Stand-in for the game's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LocalPlayer extends Player {
    /**
     * Unlike the game's, takes eye and look directly.
     */
    public LocalPlayer(Level level, Vec3 eye, Vec3 look) { super(level, eye, look); }
}
