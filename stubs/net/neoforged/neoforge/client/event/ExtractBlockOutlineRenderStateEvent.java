// Stand-in for NeoForge's ExtractBlockOutlineRenderStateEvent.
package net.neoforged.neoforge.client.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderTypes.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.bus.api.Event;

public final class ExtractBlockOutlineRenderStateEvent extends Event {
    private final List<Renderer> renderers = new ArrayList<>();
    private final Level level;
    private final BlockHitResult hitResult;

    public ExtractBlockOutlineRenderStateEvent(Level level, BlockHitResult hitResult) {
        this.level = level;
        this.hitResult = hitResult;
    }

    public Level getLevel() { return level; }

    public BlockPos getBlockPos() { return hitResult.getBlockPos(); }

    public BlockState getBlockState() { return level.getBlockState(getBlockPos()); }

    public BlockHitResult getHitResult() { return hitResult; }

    public void addCustomRenderer(Renderer renderer) { renderers.add(renderer); }

    // The host's frame: the boxes the renderers draw, in world space.
    public List<VoxelShape> render(Vec3 camera) {
        List<VoxelShape> boxes = new ArrayList<>();
        LevelRenderState levelState = new LevelRenderState();
        levelState.cameraRenderState.pos = camera;
        for (Renderer renderer : renderers) {
            renderer.render(new RenderState(false, true), (pose, shape, type, color, width, translucent) -> {
                Vec3 at = pose.poses.peek();
                boxes.add(shape.move(camera.x + at.x, camera.y + at.y, camera.z + at.z));
            }, new PoseStack(), levelState);
        }
        return boxes;
    }

    public interface Renderer { boolean render(RenderState state, Collector collector, PoseStack pose, LevelRenderState level); }

    public interface Collector {
        void submitShapeOutline(PoseStack pose, VoxelShape shape, RenderType type, int color, float width, boolean translucent);
    }

    public record RenderState(boolean highContrast, boolean isTranslucent) {}

    public static final class LevelRenderState { public final CameraRenderState cameraRenderState = new CameraRenderState(); }

    public static final class CameraRenderState { public Vec3 pos; }

    /**
     * Tracks only a translation per level, unlike the game's PoseStack, whose poses are full
     * matrices that can also rotate and scale.
     */
    public static final class PoseStack {
        private final Deque<Vec3> poses = new ArrayDeque<>(List.of(new Vec3(0, 0, 0)));

        public void pushPose() { poses.push(poses.peek()); }

        public void translate(double x, double y, double z) {
            Vec3 last = poses.pop();
            poses.push(new Vec3(last.x + x, last.y + y, last.z + z));
        }

        public void popPose() { poses.pop(); }
    }
}
