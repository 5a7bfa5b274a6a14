// Stand-in for VLib's IVLInventory: an inventory with slots, a direction and a save form.
package com.evvevik.vlib.core.obj.container.item.base;

import com.evvevik.vlib.core.util.obj.IOMode;

import net.minecraft.world.Container;

public interface IVLInventory extends Container {
    IOMode getMode();
}
