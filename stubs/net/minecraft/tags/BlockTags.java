// Stand-in for the game's BlockTags, as plain names.
package net.minecraft.tags;

public final class BlockTags {
    public static final String MINEABLE_WITH_PICKAXE = "mineable/pickaxe";
    public static final String MINEABLE_WITH_SHOVEL = "mineable/shovel";
}
