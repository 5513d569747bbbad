/*
 * Registers fourteen area tools, a hammer and an excavator for each of seven vanilla materials,
 * plus a creative tab listing them, and attaches AreaMiningHandler's two listeners to the game
 * event bus. Each static tool field calls register, which appends to ALL_TOOLS. So ALL_TOOLS must
 * be declared before those fields, or static initialisation would add to a null list. The
 * constructor hands both deferred registers to the mod bus, which is when the deferred entries are
 * actually created.
 */
package com.brinovan.usefultools;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ToolMaterial;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(BrinovanUsefulTools.MOD_ID)
public final class BrinovanUsefulTools {

    public static final String MOD_ID = "brinovan_useful_tools";

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /** Every registered area tool, shown in the creative tab. */
    private static final List<DeferredItem<AreaToolItem>> ALL_TOOLS = new ArrayList<>();

    // Hammers

    public static final DeferredItem<AreaToolItem> HAMMER_WOOD = register("hammer_wood", ToolMaterial.WOOD, true);
    public static final DeferredItem<AreaToolItem> HAMMER_STONE = register("hammer_stone", ToolMaterial.STONE, true);
    public static final DeferredItem<AreaToolItem> HAMMER_COPPER = register("hammer_copper", ToolMaterial.COPPER, true);
    public static final DeferredItem<AreaToolItem> HAMMER_IRON = register("hammer_iron", ToolMaterial.IRON, true);
    public static final DeferredItem<AreaToolItem> HAMMER_GOLD = register("hammer_gold", ToolMaterial.GOLD, true);
    public static final DeferredItem<AreaToolItem> HAMMER_DIAMOND =
            register("hammer_diamond", ToolMaterial.DIAMOND, true);
    public static final DeferredItem<AreaToolItem> HAMMER_NETHERITE =
            register("hammer_netherite", ToolMaterial.NETHERITE, true);

    // Excavators

    public static final DeferredItem<AreaToolItem> EXCAVATOR_WOOD = register("excavator_wood", ToolMaterial.WOOD, false);
    public static final DeferredItem<AreaToolItem> EXCAVATOR_STONE =
            register("excavator_stone", ToolMaterial.STONE, false);
    public static final DeferredItem<AreaToolItem> EXCAVATOR_COPPER =
            register("excavator_copper", ToolMaterial.COPPER, false);
    public static final DeferredItem<AreaToolItem> EXCAVATOR_IRON =
            register("excavator_iron", ToolMaterial.IRON, false);
    public static final DeferredItem<AreaToolItem> EXCAVATOR_GOLD =
            register("excavator_gold", ToolMaterial.GOLD, false);
    public static final DeferredItem<AreaToolItem> EXCAVATOR_DIAMOND =
            register("excavator_diamond", ToolMaterial.DIAMOND, false);
    public static final DeferredItem<AreaToolItem> EXCAVATOR_NETHERITE =
            register("excavator_netherite", ToolMaterial.NETHERITE, false);

    /**
     * The icon and display suppliers run only after registration, so they can call get() safely.
     * They list ALL_TOOLS in field order, hammers first, then excavators.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB = TABS.register(
            "tools",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.brinovan_useful_tools"))
                    .icon(() -> HAMMER_DIAMOND.get().getDefaultInstance())
                    .displayItems((params, output) -> ALL_TOOLS.forEach(item -> output.accept(item.get())))
                    .build());

    /**
     * Registers an area tool built on a copy of the base material with triple durability.
     * Speed, damage, enchantability and repair items are copied unchanged.
     */
    private static DeferredItem<AreaToolItem> register(String name, ToolMaterial base, boolean hammer) {
        // Only durability changes. For example, a base durability of 100 becomes 300, while the
        // block rules, speed, damage, enchantability and repair items are reused as they are.
        ToolMaterial triple = new ToolMaterial(
                base.incorrectBlocksForDrops(),
                base.durability() * 3,
                base.speed(),
                base.attackDamageBonus(),
                base.enchantmentValue(),
                base.repairItems());

        // This lambda runs at registration time, not here. It configures the properties
        // registerItem supplies and builds the item from them.
        DeferredItem<AreaToolItem> item = ITEMS.registerItem(name, properties -> {
            if (hammer) {
                // The floats are the attack damage and attack speed arguments, the values vanilla
                // pickaxes and shovels use on the line below.
                properties.pickaxe(triple, 1.0f, -2.8f);
            } else {
                properties.shovel(triple, 1.5f, -3.0f);
            }

            // This is reference equality with the constant, which works because callers pass
            // ToolMaterial.NETHERITE itself rather than a copy. The copy named triple would never
            // match.
            if (base == ToolMaterial.NETHERITE) {
                properties.fireResistant();
            }

            return new AreaToolItem(properties, hammer);
        });

        // The item is recorded during static field initialisation, so the tab shows the tools in
        // the order the fields are declared.
        ALL_TOOLS.add(item);
        return item;
    }

    /**
     * The constructor receives the mod event bus. Break-speed and block-drop events are game
     * events, so their listeners go on NeoForge.EVENT_BUS rather than the mod bus.
     */
    public BrinovanUsefulTools(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        TABS.register(modEventBus);

        NeoForge.EVENT_BUS.addListener(AreaMiningHandler::onBreakSpeed);
        NeoForge.EVENT_BUS.addListener(AreaMiningHandler::onBlockDrops);
    }
}
