/*
 * Hooks client block-outline extraction so that, while the main-hand item is an area tool and the
 * targeted block passes the tool's eligibility test, one unit box is collected for each loaded,
 * eligible block in the 3×3 grid that AreaMiningHandler.at lays out around the hit face. Boxes are
 * stored relative to the targeted block, so one camera translation places them all, and a custom
 * renderer then draws each as a line outline.
 */
package com.brinovan.usefultools.client;

import com.brinovan.usefultools.AreaMiningHandler;
import com.brinovan.usefultools.AreaToolItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;

/**
 * Client-side preview of area mining: when an area tool is held and the
 * block under the crosshair qualifies, draw an outline around each eligible
 * block of the 3×3 plane. Every state check and position goes through
 * {@link AreaMiningHandler#eligible} / {@link AreaMiningHandler#at}.
 */
@EventBusSubscriber(modid = "brinovan_useful_tools", value = Dist.CLIENT)
public final class AreaOutlineHandler {
    private AreaOutlineHandler() {}

    @SubscribeEvent
    public static void onExtractOutline(ExtractBlockOutlineRenderStateEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.isCreative() || player.isShiftKeyDown()) {
            // No area preview in creative or while sneaking.
            return;
        }
        if (!(player.getMainHandItem().getItem() instanceof AreaToolItem tool)) return;
        if (!AreaMiningHandler.eligible(event.getBlockState(), tool.isHammer())) return;

        BlockPos center = event.getBlockPos();
        Direction face = event.getHitResult().getDirection();

        // Capacity 9 matches the nine (a, b) offset pairs, each running from -1 to 1.
        List<VoxelShape> outlines = new ArrayList<>(9);
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                BlockPos pos = AreaMiningHandler.at(center, face, a, b);
                // Unloaded positions are skipped before getBlockState, so only loaded client
                // chunks are read.
                if (!event.getLevel().isLoaded(pos)) continue;
                BlockState state = event.getLevel().getBlockState(pos);
                if (!AreaMiningHandler.eligible(state, tool.isHammer())) continue;
                // Offsets are relative to center; for example, a block one above center yields the
                // box (0,1,0) to (1,2,1).
                int ox = pos.getX() - center.getX();
                int oy = pos.getY() - center.getY();
                int oz = pos.getZ() - center.getZ();
                outlines.add(Shapes.box(ox, oy, oz, ox + 1, oy + 1, oz + 1));
            }
        }
        if (outlines.size() <= 1) return; // single-block: vanilla outline is enough

        // The renderer runs later, so it captures an unmodifiable copy of the collected boxes.
        List<VoxelShape> shapes = List.copyOf(outlines);
        event.addCustomRenderer((renderState, collector, poseStack, levelRenderState) -> {
            Vec3 cam = levelRenderState.cameraRenderState.pos;
            poseStack.pushPose();
            try {
                // Shifting by center minus camera position turns the center-relative boxes into
                // camera-space coordinates.
                poseStack.translate(center.getX() - cam.x, center.getY() - cam.y, center.getZ() - cam.z);
                for (VoxelShape shape : shapes) {
                    // High contrast draws opaque white; otherwise lines are translucent black,
                    // both two units wide.
                    collector.submitShapeOutline(poseStack, shape, RenderTypes.lines(),
                            renderState.highContrast() ? 0xFFFFFFFF : 0x66000000, 2.0F,
                            renderState.isTranslucent());
                }
            } finally {
                // Popping in finally keeps the pose stack balanced even if a submission throws.
                poseStack.popPose();
            }
            return true;
        });
    }
}
