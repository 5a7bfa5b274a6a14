/*
 * Controller tile for the Aethium tier. It gives the base class its block entity type and a
 * battery holding 60,000,000.
 */
package com.evvevik.envirotech.m_voidminer.tile;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.core.energy.UniPotentialBattery;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class VMCCU6 extends VoidMinerCCUTile {

    public VMCCU6(BlockPos pos, BlockState state) {
        super(MVoidMiner.AETHIUM_VOID_MINER_CCU_TYPE, new UniPotentialBattery(60000000L), pos, state);
    }

    @Override
    protected int getBeamRange(Direction direction) {
        return switch (direction) {
            case DOWN, UP -> getVerticalBeamRange();
            default -> 10;
        };
    }

    @Override
    protected TierInfo getTier() {
        return TierInfo.AETHIUM;
    }
}
