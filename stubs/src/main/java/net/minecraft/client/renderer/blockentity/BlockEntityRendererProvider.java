// Stand-in for Minecraft's BlockEntityRendererProvider: makes a renderer from the render context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /**
     * Context is empty here; Minecraft's carries dispatchers and models.
     */
    BlockEntityRenderer<T> create(Context context);

    /** What a renderer is given when it is made; nothing is needed here. */
    class Context {
    }
}
