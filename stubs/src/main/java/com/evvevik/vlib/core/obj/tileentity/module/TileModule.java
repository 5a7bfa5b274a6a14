// Stand-in for VLib's tile module base: a piece of tile behaviour that ticks and saves with its tile.
package com.evvevik.vlib.core.obj.tileentity.module;

import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;

import net.minecraft.nbt.CompoundTag;

public abstract class TileModule {
    public abstract void tick();

    public abstract void save(CompoundTag tag, SaveDataType type);

    public abstract void load(CompoundTag tag, SaveDataType type);
}
