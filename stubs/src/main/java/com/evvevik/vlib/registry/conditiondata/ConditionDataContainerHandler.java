// Stand-in for VLib's ConditionDataContainerHandler: makes condition providers.
package com.evvevik.vlib.registry.conditiondata;

import java.util.function.Supplier;

import com.evvevik.vlib.core.protection.PlayerID;

import net.minecraft.world.level.dimension.DimensionType;

public class ConditionDataContainerHandler {
    private static final ConditionDataContainerHandler INSTANCE = new ConditionDataContainerHandler();

    public static ConditionDataContainerHandler getInstance() { return INSTANCE; }

    public ConditionContainerProvider getProvider(Supplier<DimensionType> dimension, Supplier<PlayerID> player) {
        return new ConditionContainerProvider(dimension, player);
    }
}
