// Stand-in for EnviroCore's lens holder tile: holds one lens; its focus and colour come from the lens.
package com.evvevik.envirocore.m_comp.m_laser.lens;

import com.evvevik.envirocore.m_comp.m_laser.CLaserModule;
import com.evvevik.vlib.core.util.color.Color4;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LaserLensHolderTile extends BlockEntity implements ILaserLensHolderTile {
    private ItemStack lens = ItemStack.EMPTY;

    public LaserLensHolderTile(BlockPos pos, BlockState state) { super(CLaserModule.LASER_LENS_HOLDER_TYPE, pos, state); }

    public void setLens(ItemStack lens) {
        this.lens = lens;
        setChanged();
    }

    @Override
    public ResourceLocation getFocus() {
        CompoundTag tag = lens.getTag();
        return tag == null || !tag.contains("focus") ? null : ResourceLocation.tryParse(tag.getString("focus"));
    }

    @Override
    public Color4 getLensColor() {
        CompoundTag tag = lens.getTag();
        return tag == null || !tag.contains("color") ? Color4.WHITE : new Color4(tag.getInt("color"));
    }
}
