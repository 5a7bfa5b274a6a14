// Stand-in for VLib's VLInventory: a one-slot-per-index item inventory that saves to NBT.
package com.evvevik.vlib.core.obj.container.item;

import com.evvevik.vlib.core.obj.container.item.base.IVLInventory;
import com.evvevik.vlib.core.util.obj.IOMode;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class VLInventory extends SimpleContainer implements IVLInventory {
    private final IOMode mode;

    /** One slot. */
    public VLInventory(IOMode mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public IOMode getMode() { return mode; }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < getContainerSize(); i++)
            if (!getItem(i).isEmpty()) tag.put("slot_" + i, getItem(i).save());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < getContainerSize(); i++)
            setItem(i, tag.contains("slot_" + i) ? ItemStack.parse(tag.getCompound("slot_" + i)) : ItemStack.EMPTY);
    }
}
