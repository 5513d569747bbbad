// Stand-in for the game's Component and MutableComponent.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

public final class Component {
    public static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();

    private final String key;
    private ChatFormatting style;

    private Component(String key) { this.key = key; }

    public static Component translatable(String key) { return new Component(key); }

    /**
     * Replaces the formatting, where the game's MutableComponent merges it into its Style.
     */
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }

    public ChatFormatting getStyle() { return style; }

    public String getString() { return LANGUAGE.getOrDefault(key, key); }
}
