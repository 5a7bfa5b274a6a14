// Stand-in for Minecraft's BlockEntityRenderer (with NeoForge's bounding-box extension).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay);

    default AABB getRenderBoundingBox(T entity) {
        return new AABB(entity.getBlockPos().getX(), entity.getBlockPos().getY(), entity.getBlockPos().getZ(),
                entity.getBlockPos().getX() + 1, entity.getBlockPos().getY() + 1, entity.getBlockPos().getZ() + 1);
    }

    default boolean shouldRenderOffScreen(T entity) { return false; }

    default int getViewDistance() { return 64; }
}
