/*
 * Defines the per-tier void miner CCU block. Its ID in the envirotech namespace is the tier name
 * plus "_void_miner_ccu", and MVoidMiner::getStructureList supplies its structure list.
 */
package com.evvevik.envirotech.m_voidminer.block;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.core.block.ECDirectionalColorCCUBlock;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.obj.block.base.BlockProps;
import com.evvevik.vlib.core.obj.tileentity.VLTileEntity;
import com.evvevik.vlib.core.util.wrapped.VLID;

import net.minecraft.world.level.material.Material;

public class VoidMinerCCUBlock extends ECDirectionalColorCCUBlock
{
	public VoidMinerCCUBlock(TierInfo info, Class<? extends VLTileEntity> tile)
	{
		// The raw Class cast hands the tile class to the superclass as an unchecked type.
		super(new VLID("envirotech", info.getName() + "_void_miner_ccu"), info, MVoidMiner::getStructureList,
				new BlockProps(Material.f_76279_), (Class) tile);
	}
}
