// Stand-in for the game's ToolMaterial, with the vanilla figures; tags are plain names.
package net.minecraft.world.item;

/**
 * Both tag fields are bare names such as "iron", not the game's tag keys.
 */
public record ToolMaterial(String incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
        int enchantmentValue, String repairItems) {
    public static final ToolMaterial WOOD = new ToolMaterial("wood", 59, 2, 0, 15, "wood");
    public static final ToolMaterial STONE = new ToolMaterial("stone", 131, 4, 1, 5, "stone");
    public static final ToolMaterial COPPER = new ToolMaterial("copper", 190, 5, 1, 13, "copper");
    public static final ToolMaterial IRON = new ToolMaterial("iron", 250, 6, 2, 14, "iron");
    public static final ToolMaterial GOLD = new ToolMaterial("gold", 32, 12, 0, 22, "gold");
    public static final ToolMaterial DIAMOND = new ToolMaterial("diamond", 1561, 8, 3, 10, "diamond");
    public static final ToolMaterial NETHERITE = new ToolMaterial("netherite", 2031, 9, 4, 15, "netherite");
}
