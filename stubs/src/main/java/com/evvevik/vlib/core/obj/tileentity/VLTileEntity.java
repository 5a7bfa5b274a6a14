// Stand-in for VLib's VLTileEntity: the base of VLib's tiles, named only as a class bound here.
package com.evvevik.vlib.core.obj.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class VLTileEntity extends BlockEntity {
    protected VLTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
}
