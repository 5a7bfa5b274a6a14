// Stand-in for EnviroCore's IItemIO: a controller whose IO ports reach an inventory.
package com.evvevik.envirocore.multiblock.io;

import com.evvevik.envirocore.m_comp.m_io.tile.IIOTile;

import net.minecraft.world.Container;

public interface IItemIO {
    Container getInternalInventory(IIOTile port);
}
