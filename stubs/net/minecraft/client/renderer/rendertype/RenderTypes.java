// Stand-in for the game's RenderTypes.
package net.minecraft.client.renderer.rendertype;

public final class RenderTypes {
    public static RenderType lines() { return RenderType.LINES; }

    public enum RenderType { LINES }
}
