// Stand-in for VLib's InventoryUtils: puts a stack into an inventory, merging first, then into empty slots.
package com.evvevik.vlib.core.util.obj;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class InventoryUtils {
    private InventoryUtils() { }

    /** Moves as much of the stack as fits; returns what is left. */
    public static ItemStack putStackInInventoryAllSlots(Container inv, ItemStack stack) {
        ItemStack left = stack.copy();
        for (int pass = 0; pass < 2 && !left.isEmpty(); pass++) {
            for (int i = 0; i < inv.getContainerSize() && !left.isEmpty(); i++) {
                ItemStack in = inv.getItem(i);
                if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, left)) {
                    int n = Math.min(left.getCount(), in.getMaxStackSize() - in.getCount());
                    in.grow(n);
                    left.shrink(n);
                } else if (pass == 1 && in.isEmpty()) {
                    inv.setItem(i, left);
                    left = ItemStack.EMPTY;
                }
            }
        }
        return left.isEmpty() ? ItemStack.EMPTY : left;
    }
}
