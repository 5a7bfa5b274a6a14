/*
 * Draws the void miner's beam for a formed controller as two spinning square prisms. A white prism
 * runs from the controller face to the lens holder, and a prism tinted with the lens colour runs
 * from the lens holder to the beam end. render reads positions and multipliers from the tile, sets
 * up the pose stack and calls renderLaserI once for each segment. renderLaserI, renderLaserO and
 * renderBeaconBeam all write their faces through renderPart, renderQuad and addVertex into a
 * beacon-beam buffer. Culling is switched off so the long beam keeps drawing when the controller
 * is out of view.
 */
package com.evvevik.envirotech.m_voidminer.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.core.util.math.BlockPosUtil;
import com.evvevik.vlib.core.util.math.MathUtil;
import com.evvevik.vlib.core.util.math.RelativeDirection;
import com.evvevik.vlib.core.util.math.XYZOrientation;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

import org.joml.Matrix4f;

public class TileVoidMinerRenderer implements BlockEntityRenderer<VoidMinerCCUTile> {

    public static final ResourceLocation TEXTURE_LASER = ResourceLocation.parse("envirotech:textures/entity/void_laser.png");

    public TileVoidMinerRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(VoidMinerCCUTile te, float partial, PoseStack stack, MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn) {
        BlockPos cp = te.getBlockPos();
        XYZOrientation o = te.getOrientation();
        Color4 lensColor = te.getLensColor();
        BlockPos lensPos = te.getLensHolderPos();
        BlockPos beamEnd = te.getBeamEnd();
        // Returns before any pose change, so nothing is drawn unless the structure is formed,
        // rendering is allowed, and the orientation, lens colour, lens holder and beam end are all
        // known.
        if (!te.isFormed() || !te.canRender() || o == null || lensColor == null || lensPos == null || beamEnd == null) return;

        // The orientation's forward side sets the beam direction, and its backward side gives the
        // normal used for the lens-holder offset below.
        Direction down = o.getDirectionFrom(RelativeDirection.FORWARD);
        Direction up = o.getDirectionFrom(RelativeDirection.BACKWARD);
        if (down == null || up == null) return;

        float wm = te.getBeamWidthMultiplier();
        // fm is the number of ticks per full turn: a frequency multiplier of 4 gives 36 ticks, so
        // a higher multiplier spins the beam faster.
        float fm = 40f - te.getFrequencyMultiplier();
        // Width grows with the width multiplier and is held between 0.12 and 0.24. For example, wm
        // 25 gives 0.18, and wm 50 or more stays at 0.24.
        float innerWidth = MathUtil.clamp(wm * 0.0024f + 0.12f, 0.12f, 0.24f);
        // Half a block is taken off because the white segment starts at startY 0.5, the
        // controller's face, rather than at its centre.
        float l1 = Math.abs(BlockPosUtil.getDirectionDistance(cp, lensPos, down)) - 0.5f;
        float l2 = Math.abs(BlockPosUtil.getDirectionDistance(lensPos, beamEnd, down));

        float[] col = new float[] {lensColor.getR(), lensColor.getG(), lensColor.getB()};

        // Offset of the outer laser, starting at the lens holder
        float x2 = -l1 * up.getNormal().getX();
        float y2 = -l1 * up.getNormal().getY();
        float z2 = -l1 * up.getNormal().getZ();

        // Render inner
        stack.pushPose();
        // Moving to the block centre first makes every later rotation turn about the middle of the
        // controller.
        stack.translate(0.5f, 0.5f, 0.5f);

        float rotation = 360f / fm;
        long time = (long)(360f / rotation);
        float f = Math.floorMod(te.getLevel().getGameTime(), time) + partial;
        // Worked example: fm 36 gives rotation 10 and time 36. At game time 100 with partial 0.5,
        // f is 28 + 0.5 = 28.5 and rot is 285 - 45 = 240 degrees.
        float rot = rotation * f - 45;

        stack.pushPose();
        // PoseStack applies the later rotation to vertices first. down.getRotation() turns the
        // model's +Y onto the beam direction, and this rotation then spins the beam about that
        // axis.
        stack.mulPose(Axis.of(down.step()).rotationDegrees(rot));
        stack.pushPose();
        stack.mulPose(down.getRotation());

        renderLaserI(stack, buffer, TEXTURE_LASER, 1f, 1f, 0.5f, l1, new float[]{1f, 1f, 1f}, innerWidth);

        // Both pops return to the centre-only pose, so the second segment does not inherit the
        // first segment's rotations.
        stack.popPose();
        stack.popPose();

        stack.pushPose();
        // The origin moves l1 along the negated up normal, and startY 0.5 adds the remaining half
        // block. The coloured segment therefore starts l1 + 0.5 out, the same distance the white
        // segment reaches.
        stack.translate(x2, y2, z2);
        stack.mulPose(Axis.of(down.step()).rotationDegrees(rot));
        stack.pushPose();
        stack.mulPose(down.getRotation());

        renderLaserI(stack, buffer, TEXTURE_LASER, 1f, 1f, 0.5f, l2, col, innerWidth);

        stack.popPose();
        stack.popPose();

        stack.popPose();
    }

    /**
     * Draws one opaque segment along +Y, from startY for length blocks, as a prism whose corners
     * sit scale from the axis. An animScale of 1 makes v2 zero, so the texture starts unshifted.
     */
    public static void renderLaserI(PoseStack stack, MultiBufferSource render, ResourceLocation tex, float animScale, float uvScale, float startY, float length, float[] col, float scale) {
        float endY = startY + length;
        float x1 = 0f;
        float z1 = scale;
        float x2 = scale;
        float z2 = 0f;
        float x3 = -scale;
        float z3 = 0f;
        float x4 = 0f;
        float z4 = -scale;
        float v2 = -1f + animScale;
        // Texture repeats grow with length over width. For example, length 10, uvScale 1, scale
        // 0.12 and animScale 1 give u2 ≈ 41.7.
        float u2 = length * uvScale * (0.5f / scale) + v2;

        VertexConsumer vb = render.getBuffer(RenderType.beaconBeam(tex, false));
        renderPart(stack, vb, col[0], col[1], col[2], 1f, startY, endY, x1, z1, x2, z2, x3, z3, x4, z4, 0, 1f, u2, v2);
    }

    /**
     * Uses the same geometry as renderLaserI but the translucent beacon-beam type and alpha 0.125,
     * so the segment draws faintly.
     */
    public static void renderLaserO(PoseStack stack, MultiBufferSource render, ResourceLocation tex, float animScale, float uvScale, float startY, float length, float[] col, float scale) {
        float endY = startY + length;
        float x1 = 0f;
        float z1 = scale;
        float x2 = scale;
        float z2 = 0f;
        float x3 = -scale;
        float z3 = 0f;
        float x4 = 0f;
        float z4 = -scale;
        float v2 = -1f + animScale;
        float u2 = length * uvScale * (0.5f / scale) + v2;

        VertexConsumer vb = render.getBuffer(RenderType.beaconBeam(tex, true));
        renderPart(stack, vb, col[0], col[1], col[2], 0.125f, startY, endY, x1, z1, x2, z2, x3, z3, x4, z4, 0, 1f, u2, v2);
    }

    /**
     * Draws an inner opaque prism and an outer translucent prism over the same span. Only the
     * inner prism spins, because its rotation is popped before the outer faces are written.
     */
    public static void renderBeaconBeam(PoseStack stack, MultiBufferSource render, ResourceLocation tex, float partial, float uvScale, long time, float startY, float segLength, float[] col, float innerScale, float outerScale) {
        float endY = startY + segLength;
        stack.pushPose();
        // Wrapping the time into 40 ticks keeps the float small and makes both the animation and
        // the spin repeat every 40 ticks.
        float timeScale = Math.floorMod(time, 40L) + partial;
        // For example, timeScale 7.5 gives frac(1.5 - 0) = 0.5. The result is 0 at both 0 and 40.
        float animScale = Mth.frac(timeScale * 0.2F - (float)Mth.floor(timeScale * 0.1F));
        float r = col[0];
        float g = col[1];
        float b = col[2];
        stack.pushPose();
        // Over the 40-tick cycle this turns 90 degrees; for example, timeScale 20 gives 0 degrees.
        stack.mulPose(Axis.YP.rotationDegrees(timeScale * 2.25F - 45.0F));
        float x1 = 0f;
        float z1 = innerScale;
        float x2 = innerScale;
        float z2 = 0f;
        float x3 = -innerScale;
        float z3 = 0f;
        float x4 = 0f;
        float z4 = -innerScale;
        float v2 = -1f + animScale;
        float u2 = segLength * uvScale * (0.5f / innerScale) + v2;

        VertexConsumer vb = render.getBuffer(RenderType.beaconBeam(tex, false));
        renderPart(stack, vb, r, g, b, 1f, startY, endY, x1, z1, x2, z2, x3, z3, x4, z4, 0, 1f, u2, v2);
        stack.popPose();
        x1 = 0f;
        z1 = outerScale;
        x2 = outerScale;
        z2 = 0f;
        x3 = -outerScale;
        z3 = 0f;
        x4 = 0f;
        z4 = -outerScale;

        vb = render.getBuffer(RenderType.beaconBeam(tex, true));

        // The outer prism reuses u2 and v2 from innerScale, so both layers repeat the texture at
        // the same rate.
        renderPart(stack, vb, r, g, b, 0.125f, startY, endY, x1, z1, x2, z2, x3, z3, x4, z4, 0, 1f, u2, v2);
        stack.popPose();
    }



    /**
     * Writes the four side faces of a prism whose corners are the four (x, z) points, each face
     * running from y1 to y2. The end caps are left open.
     */
    private static void renderPart(PoseStack stack, VertexConsumer vb, float r, float g, float b, float a, float y1, float y2, float x1, float z1, float x2, float z2, float x3, float z3, float x4, float z4, float u1, float v1, float u2, float v2) {
        PoseStack.Pose norm = stack.last();
        Matrix4f pose = norm.pose();

        // renderQuad takes its texture values in the order u1, u2, v1, v2. As a result, u runs
        // from 0 to 1 across each face, and the length-based value passed here as u2 becomes v at
        // y2.
        renderQuad(pose, norm, vb, r, g, b, a, y1, y2, x1, z1, x2, z2, u1, v1, u2, v2);
        renderQuad(pose, norm, vb, r, g, b, a, y1, y2, x4, z4, x3, z3, u1, v1, u2, v2);
        renderQuad(pose, norm, vb, r, g, b, a, y1, y2, x2, z2, x4, z4, u1, v1, u2, v2);
        renderQuad(pose, norm, vb, r, g, b, a, y1, y2, x3, z3, x1, z1, u1, v1, u2, v2);
    }

    private static void renderQuad(Matrix4f pose, PoseStack.Pose norm, VertexConsumer vb, float r, float g, float b, float a, float y1, float y2, float x1, float z1, float x2, float z2, float u1, float u2, float v1, float v2) {
        addVertex(pose, norm, vb, r, g, b, a, y2, x1, z1, u2, v1);
        addVertex(pose, norm, vb, r, g, b, a, y1, x1, z1, u2, v2);
        addVertex(pose, norm, vb, r, g, b, a, y1, x2, z2, u1, v2);
        addVertex(pose, norm, vb, r, g, b, a, y2, x2, z2, u1, v1);
    }

    private static void addVertex(Matrix4f pose, PoseStack.Pose norm, VertexConsumer vb, float r, float g, float b, float a, float y, float x, float z, float u, float v) {
        // 0xF000F0 is full block and sky light, so the beam ignores world lighting. The normal is
        // always local +Y, transformed by the pose.
        vb.addVertex(pose, x, y, z)
                .setColor(r, g, b, a)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(0xF000F0)
                .setNormal(norm, 0f, 1f, 0f);
    }

    @Override
    public AABB getRenderBoundingBox(VoidMinerCCUTile te) {
        // An infinite box keeps frustum culling from dropping a beam that reaches far past the
        // controller block.
        return AABB.INFINITE;
    }

    @Override
    public boolean shouldRenderOffScreen(VoidMinerCCUTile te) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 65536;
    }
}
