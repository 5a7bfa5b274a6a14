/*
 * Builds the directional, colourable control computer block for one miner tier, deriving its ID
 * from the tier name and supplying the Void Miner structure list.
 */
package com.evvevik.envirotech.m_voidminer.block;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.core.block.ECDirectionalColorCCUBlock;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.obj.block.base.BlockProps;
import com.evvevik.vlib.core.obj.block.base.VLMaterial;
import com.evvevik.vlib.core.obj.tileentity.VLTileEntity;
import com.evvevik.vlib.core.util.wrapped.VLID;

/**
 * The Void Miner control computer block for one tier, with the id
 * {@code envirotech:{tier}_void_miner_ccu}.
 */
public class VoidMinerCCUBlock extends ECDirectionalColorCCUBlock {

   /**
    * A tier named erodium yields envirotech:erodium_void_miner_ccu; the raw Class cast drops the
    * tile type's generic bound so it fits the superclass parameter.
    */
   public VoidMinerCCUBlock(TierInfo info, Class<? extends VLTileEntity> tile) {
      super(VLID.of("envirotech", info.getName() + "_void_miner_ccu"),
            info, MVoidMiner::getStructureList,
            new BlockProps(VLMaterial.METAL), (Class) tile);
   }

}
