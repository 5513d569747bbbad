/*
 * Holds only whether this tool is the pickaxe-class hammer or the shovel-class excavator, and adds
 * three tooltip lines. AreaMiningHandler recognises the held item as an AreaToolItem and reads
 * isHammer to pick which blocks it may mine as an area.
 */
package com.brinovan.usefultools;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A pickaxe- or shovel-class tool that mines a 3x3 area on the face being struck.
 * Holding sneak makes it mine a single block.
 */
public final class AreaToolItem extends Item {

    /**
     * True selects the pickaxe-mineable tag in AreaMiningHandler.eligible and false the
     * shovel-mineable tag. It is fixed at construction.
     */
    private final boolean hammer;

    public AreaToolItem(Item.Properties properties, boolean hammer) {
        super(properties);
        this.hammer = hammer;
    }

    public boolean isHammer() {
        return hammer;
    }

    @Override
    public void appendHoverText(ItemStack stack,
            Item.TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltip,
            TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        tooltip.accept(Component.translatable("tooltip.brinovan_useful_tools.area").withStyle(ChatFormatting.GRAY));
        // The middle line switches its key on the hammer flag and is styled darker than the
        // general line above it.
        tooltip.accept(
                Component.translatable(hammer
                                ? "tooltip.brinovan_useful_tools.hammer"
                                : "tooltip.brinovan_useful_tools.excavator")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.accept(Component.translatable("tooltip.brinovan_useful_tools.sneak").withStyle(ChatFormatting.BLUE));
    }
}
