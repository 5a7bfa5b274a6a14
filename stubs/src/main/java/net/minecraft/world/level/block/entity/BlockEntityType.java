// Stand-in for Minecraft's BlockEntityType: an id, a factory and the blocks that carry the entity.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final ResourceLocation id;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, ResourceLocation id, Set<Block> validBlocks) {
        this.factory = factory;
        this.id = id;
        this.validBlocks = validBlocks;
        // Links each block back to this type so that the level's setBlock creates the entity; a
        // block listed by two types keeps the last one. In Minecraft the block creates its own
        // entity.
        validBlocks.forEach(b -> b.setEntityType(this));
    }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    public ResourceLocation getId() { return id; }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

    @Override
    public String toString() { return "BlockEntityType{" + id + "}"; }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
