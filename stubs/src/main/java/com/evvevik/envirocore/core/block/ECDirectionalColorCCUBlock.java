// Stand-in for EnviroCore's directional, colourable CCU block: a tiered multiblock controller block.
package com.evvevik.envirocore.core.block;

import java.util.function.Supplier;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.vlib.core.obj.block.base.BlockProps;
import com.evvevik.vlib.core.obj.tileentity.VLTileEntity;
import com.evvevik.vlib.core.obj.tileentity.base.IOnPlayerWillDestroy;
import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.module.config.IConfig;
import com.evvevik.vlib.module.config.MemoryConfig;
import com.evvevik.vlib.multiblock.StructureMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ECDirectionalColorCCUBlock extends Block {
    private final TierInfo tier;
    private Color4 structureColor;
    private Color4 coreColor;

    public ECDirectionalColorCCUBlock(ResourceLocation id, TierInfo tier, Supplier<StructureMap> structures, BlockProps props, Class<? extends VLTileEntity> tileClass) {
        super(id);
        this.tier = tier;
    }

    public TierInfo getTierInfo() { return tier; }

    /** The colours from the config, with the given defaults written there when absent. */
    public void loadColors(IConfig config, Color4 structureDefault, Color4 coreDefault) {
        MemoryConfig c = (MemoryConfig) config;
        structureColor = new Color4(c.get("structure_color", structureDefault.getRGBA()));
        coreColor = new Color4(c.get("core_color", coreDefault.getRGBA()));
    }

    public Color4 getStructureColor() { return structureColor; }

    public Color4 getCoreColor() { return coreColor; }

    /** The tile is told first, so it can drop what it holds. */
    @Override
    public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof IOnPlayerWillDestroy d) d.onPlayerWillDestroy(player);
    }
}
