// Stand-in for VLib's multiblock Component: a named kind of structure part and the blocks that may fill it.
package com.evvevik.vlib.multiblock.component;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Component {
    private final ResourceLocation id;
    private final List<Block> blocks;

    public Component(ResourceLocation id, Block... blocks) {
        this.id = id;
        this.blocks = List.of(blocks);
    }

    public ResourceLocation getId() { return id; }

    public boolean accepts(BlockState state) { return blocks.contains(state.getBlock()); }

    /** The first accepted block's state, used where a structure names no creative state. */
    public BlockState getDefaultState() { return blocks.get(0).defaultBlockState(); }

    @Override
    public String toString() { return id.toString(); }
}
