/*
 * Menu for the void miner controller. The buffer constructor rebuilds it from network data, while
 * the other wraps a live tile. setupContainer lays out a single program slot above the player
 * inventory, and shift-clicks move stacks between that program inventory and the player.
 */
package com.evvevik.envirotech.m_voidminer.ui;

import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.vlib.multiblock.ui.container.ControllerContainer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class VoidMinerContainer extends ControllerContainer<VoidMinerCCUTile>
{
    public VoidMinerContainer(int windowId, Inventory playerInventory, FriendlyByteBuf data)
    {
        super(MVoidMiner.VOID_MINER_CONTAINER_TYPE, windowId, playerInventory, data);
    }

    public VoidMinerContainer(int windowId, Inventory playerInventory, VoidMinerCCUTile tile)
    {
        super(MVoidMiner.VOID_MINER_CONTAINER_TYPE, windowId, playerInventory, tile);
    }

    @Override
    protected void setupContainer()
    {
        // Slot 0 at x 80 is centered in the 176 wide window, since 80 plus half of a 16 pixel slot
        // gives 88.
        addInputSlot(tile.getProgramInventory(), 0, 80, 36);
        addPlayerInventory(8, 86);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index)
    {
        // Uses the base helper with the program inventory so shift-clicks route between it and the
        // player slots.
        return quickMoveStack(this, tile.getProgramInventory(), playerIn, index);
    }
    
}
