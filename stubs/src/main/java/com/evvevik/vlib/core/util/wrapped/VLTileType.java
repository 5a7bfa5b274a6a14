// Stand-in for VLib's VLTileType: makes a tile type for its blocks.
package com.evvevik.vlib.core.util.wrapped;

import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class VLTileType {
    private VLTileType() { }

    public static <T extends BlockEntity> BlockEntityType<T> create(BlockEntityType.BlockEntitySupplier<T> factory, ResourceLocation id, Block... blocks) {
        return new BlockEntityType<>(factory, id, new LinkedHashSet<>(List.of(blocks)));
    }
}
