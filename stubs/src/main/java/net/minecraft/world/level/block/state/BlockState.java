// Stand-in for Minecraft's BlockState: here a block's single state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean propagatesSkylightDown(Level level, BlockPos pos) { return !block.isSolid(); }

    /**
     * Only minecraft:air counts here, unlike Minecraft, where cave air and void air are air too.
     */
    public boolean isAir() { return block == net.minecraft.world.level.block.Blocks.AIR; }

    @Override
    public String toString() { return "Block{" + block + "}"; }
}
