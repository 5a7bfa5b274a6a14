// Stand-in for VLib's ConditionContainerProvider: supplies the dimension and player that conditional ingredients are checked against.
package com.evvevik.vlib.registry.conditiondata;

import java.util.function.Supplier;

import com.evvevik.vlib.core.protection.PlayerID;

import net.minecraft.world.level.dimension.DimensionType;

public class ConditionContainerProvider {
    private final Supplier<DimensionType> dimension;
    private final Supplier<PlayerID> player;

    public ConditionContainerProvider(Supplier<DimensionType> dimension, Supplier<PlayerID> player) {
        this.dimension = dimension;
        this.player = player;
    }
}
