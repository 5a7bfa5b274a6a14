/*
 * Controller tile for the Litherite tier. It passes its block entity type and a 10,000,000
 * capacity battery to VoidMinerCCUTile.
 */
package com.evvevik.envirotech.m_voidminer.tile;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.core.energy.UniPotentialBattery;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class VMCCU1 extends VoidMinerCCUTile {

    public VMCCU1(BlockPos pos, BlockState state) {
        super(MVoidMiner.LITHERITE_VOID_MINER_CCU_TYPE, new UniPotentialBattery(10000000L), pos, state);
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
        return TierInfo.LITHERITE;
    }
}
