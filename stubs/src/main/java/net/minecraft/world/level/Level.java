// Stand-in for Minecraft's Level: a flat world of blocks and block entities keyed by position, with biomes, a clock and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public class Level {
    private final DimensionType dimensionType;
    private final RecipeManager recipeManager;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Holder<Biome> defaultBiome;
    private long gameTime;

    public Level(DimensionType dimensionType, RecipeManager recipeManager, ResourceLocation defaultBiome) {
        this.dimensionType = dimensionType;
        this.recipeManager = recipeManager;
        this.defaultBiome = new Holder<>(defaultBiome.toString(), new Biome());
    }

    public DimensionType dimensionType() { return dimensionType; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public int getMinBuildHeight() { return dimensionType.minY(); }

    public int getHeight() { return dimensionType.height(); }

    public long getGameTime() { return gameTime; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Places the state; a block with a tile type gets a new block entity, and the old one goes. */
    public boolean setBlock(BlockPos pos, BlockState state) {
        // The block entity is always dropped and rebuilt, even when the same state is set again,
        // and the method always returns true; Minecraft's setBlock returns false and keeps the
        // block entity when the state does not change.
        blockEntities.remove(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntityType<?> type = state.getBlock().getEntityType();
        if (type != null) setBlockEntity(type.create(pos, state));
        return true;
    }

    public boolean removeBlock(BlockPos pos) { return setBlock(pos, Blocks.AIR.defaultBlockState()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    /**
     * Biomes are kept per exact block position here, while Minecraft stores them per 4 by 4 by 4
     * cell, so setting one position does not change its neighbours.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biomes.getOrDefault(pos, defaultBiome); }

    public void setBiome(BlockPos pos, ResourceLocation biome) { biomes.put(pos, new Holder<>(biome.toString(), new Biome())); }

    public boolean addFreshEntity(Entity e) { return entities.add(e); }

    public List<Entity> getEntities() { return entities; }

    /** One game tick: every ticking block entity ticks, then the clock advances. */
    public void tick() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values()))
            if (be instanceof TickingBlockEntity t && blockEntities.get(be.getBlockPos()) == be) t.tick();
        gameTime++;
    }
}
