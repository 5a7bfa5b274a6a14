// Stand-in for VLib's VLInventory: a one-slot-per-index item inventory that saves to NBT.
package com.evvevik.vlib.core.obj.container.item;

import java.util.Arrays;

import com.evvevik.vlib.core.obj.container.item.base.IVLInventory;
import com.evvevik.vlib.core.util.obj.IOMode;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class VLInventory implements IVLInventory {
    private final IOMode mode;
    private final ItemStack[] items;

    public VLInventory(IOMode mode) { this(mode, 1); }

    public VLInventory(IOMode mode, int size) {
        this.mode = mode;
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public IOMode getMode() { return mode; }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("size", items.length);
        for (int i = 0; i < items.length; i++)
            if (!items[i].isEmpty()) tag.put("slot_" + i, items[i].save());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < items.length; i++)
            items[i] = tag.contains("slot_" + i) ? ItemStack.parse(tag.getCompound("slot_" + i)) : ItemStack.EMPTY;
    }
}
