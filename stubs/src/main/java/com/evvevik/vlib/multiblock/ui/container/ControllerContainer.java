// Stand-in for VLib's ControllerContainer: a multiblock controller's menu with its machine slots and the player's inventory.
package com.evvevik.vlib.multiblock.ui.container;

import com.evvevik.vlib.core.obj.container.item.base.IVLInventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ControllerContainer<T extends BlockEntity> extends AbstractContainerMenu {
    protected T tile;
    protected final Inventory playerInventory;

    /** The client's menu: the tile is the one at the position the server wrote. */
    @SuppressWarnings("unchecked")
    public ControllerContainer(MenuType<?> type, int windowId, Inventory playerInventory, FriendlyByteBuf data) {
        this(type, windowId, playerInventory, (T) playerInventory.player.level().getBlockEntity(data.readBlockPos()));
    }

    public ControllerContainer(MenuType<?> type, int windowId, Inventory playerInventory, T tile) {
        super(type, windowId);
        this.tile = tile;
        this.playerInventory = playerInventory;
        setupContainer();
    }

    public T getTile() { return tile; }

    protected abstract void setupContainer();

    protected void addInputSlot(IVLInventory inventory, int slot, int x, int y) {
        addSlot(new Slot(inventory, slot, x, y));
    }

    /** The 27 main slots in three rows, then the hotbar 58 below. */
    protected void addPlayerInventory(int x, int y) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(playerInventory, 9 + row * 9 + col, x + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(playerInventory, col, x + col * 18, y + 58));
    }

    /**
     * Shift-click: a machine slot's stack goes to the player's slots, a player slot's stack to the
     * machine's slots of that inventory. Returns a copy of what was in the slot, or EMPTY when
     * nothing moved.
     */
    public ItemStack quickMoveStack(AbstractContainerMenu menu, IVLInventory inventory, Player player, int index) {
        Slot from = menu.getSlot(index);
        if (!from.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = from.getItem();
        ItemStack before = stack.copy();
        boolean toPlayer = from.container == inventory;
        for (Slot to : menu.slots) {
            if (stack.isEmpty()) break;
            if (to == from || (to.container == inventory) == toPlayer) continue;
            ItemStack in = to.getItem();
            if (in.isEmpty()) {
                to.set(stack.copy());
                stack.setCount(0);
            } else if (ItemStack.isSameItemSameComponents(in, stack)) {
                int n = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
                in.grow(n);
                stack.shrink(n);
            }
        }
        if (stack.isEmpty()) from.set(ItemStack.EMPTY);
        return stack.getCount() == before.getCount() ? ItemStack.EMPTY : before;
    }

    @Override
    public boolean stillValid(Player player) { return tile != null; }
}
