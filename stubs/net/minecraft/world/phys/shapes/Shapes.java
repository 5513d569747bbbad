// Stand-in for the game's Shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    /**
     * No min-not-above-max check, which the game's box makes.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
