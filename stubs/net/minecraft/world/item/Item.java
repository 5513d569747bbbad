// Stand-in for the game's Item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.component.TooltipDisplay;

public class Item {
    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public Component getName() { return Component.translatable(properties.descriptionId); }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip,
            TooltipFlag flag) {}

    public interface TooltipContext {}

    public static final class Properties {
        public final String descriptionId;
        public ToolMaterial material;
        public String mineable;
        public boolean fireResistant;

        public Properties(String descriptionId) { this.descriptionId = descriptionId; }

        /**
         * Ignores damage and speed and records only material and tag; the game's also sets
         * durability, tool component and attributes.
         */
        public Properties pickaxe(ToolMaterial material, float damage, float speed) { return tool(material, BlockTags.MINEABLE_WITH_PICKAXE); }

        public Properties shovel(ToolMaterial material, float damage, float speed) { return tool(material, BlockTags.MINEABLE_WITH_SHOVEL); }

        private Properties tool(ToolMaterial material, String mineable) {
            this.material = material;
            this.mineable = mineable;
            return this;
        }

        public Properties fireResistant() { fireResistant = true; return this; }
    }
}
