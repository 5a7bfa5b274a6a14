// Stand-in for Minecraft's menu Slot: one slot of a container shown at a position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x, y;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    /**
     * Writes straight to the container; Minecraft's Slot.set also calls setChanged afterwards.
     */
    public void set(ItemStack stack) { container.setItem(slot, stack); }

    public boolean hasItem() { return !getItem().isEmpty(); }
}
