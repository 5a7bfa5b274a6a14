// Stand-in for VLib's ItemStackElement: shows one item stack in a 16x16 cell.
package com.evvevik.vlib.core.ui.client.screen.element.stack;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;

import net.minecraft.world.item.ItemStack;

public class ItemStackElement extends Element {
    private final ItemStack stack;

    public ItemStackElement(String id, ItemStack stack) {
        super(id, 16, 16);
        this.stack = stack;
    }

    @Override
    public String describe() { return super.describe() + " item " + stack; }
}
