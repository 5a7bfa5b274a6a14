// Stand-in for Minecraft's Block: a block kind with an id, one default state and an item form.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final ResourceLocation id;
    private final boolean solid;
    private final BlockState defaultState;
    private Item item;
    private BlockEntityType<?> entityType;

    public Block(ResourceLocation id) { this(id, true); }

    public Block(ResourceLocation id, boolean solid) {
        this.id = id;
        this.solid = solid;
        this.defaultState = new BlockState(this);
    }

    public ResourceLocation getId() { return id; }

    public BlockState defaultBlockState() { return defaultState; }

    public MutableComponent getName() { return Component.translatable("block." + id.getNamespace() + "." + id.getPath()); }

    /** Air-like blocks let skylight through; solid ones do not. */
    public boolean isSolid() { return solid; }

    /** The tile type whose valid blocks include this block, or null. */
    public BlockEntityType<?> getEntityType() { return entityType; }

    public void setEntityType(BlockEntityType<?> type) { this.entityType = type; }

    /** Called by the game before a player breaks this block. */
    public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { }

    @Override
    public Item asItem() {
        // Every block, air included, gets a new item on its first call, registered under the
        // block's id; Minecraft returns the item registered for the block, or air when there is
        // none.
        if (item == null) item = new BlockItem(this);
        return item;
    }

    @Override
    public String toString() { return id.toString(); }

    /** The item form of a block. */
    public static class BlockItem extends Item {
        BlockItem(Block block) { super(block.getId(), "block." + block.getId().getNamespace() + "." + block.getId().getPath()); }
    }
}
