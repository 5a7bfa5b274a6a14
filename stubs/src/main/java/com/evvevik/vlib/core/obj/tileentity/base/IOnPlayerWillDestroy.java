// Stand-in for VLib's IOnPlayerWillDestroy: a tile told before a player breaks its block.
package com.evvevik.vlib.core.obj.tileentity.base;

import net.minecraft.world.entity.player.Player;

public interface IOnPlayerWillDestroy {
    void onPlayerWillDestroy(Player player);
}
