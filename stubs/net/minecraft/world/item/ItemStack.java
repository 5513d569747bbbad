// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private Item item;
    private int damage;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }

    public boolean isEmpty() { return item == null; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.damage = damage;
        return copy;
    }

    public int getDamageValue() { return damage; }

    public void setDamageValue(int damage) { this.damage = damage; }

    public int getMaxDamage() { return isEmpty() ? 0 : item.properties.material.durability(); }

    public float getDestroySpeed(BlockState state) { return !isEmpty() && state.is(item.properties.mineable) ? item.properties.material.speed() : 1; }

    /**
     * One point per call, with none of the Unbreaking or creative checks of the game's
     * hurtAndBreak.
     */
    public void hurt() { if (!isEmpty() && ++damage >= getMaxDamage()) item = null; }
}
