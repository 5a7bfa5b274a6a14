// Stand-in for VLib's VLRegistry: records the blocks, tile types and menu types a mod registers, by id.
package com.evvevik.vlib.core.util.wrapped;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class VLRegistry {
    private final String modId;
    private final Map<ResourceLocation, Block> blocks = new LinkedHashMap<>();
    private final Map<ResourceLocation, BlockEntityType<?>> tileTypes = new LinkedHashMap<>();
    private final Map<ResourceLocation, MenuType<?>> containerTypes = new LinkedHashMap<>();

    public VLRegistry(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    public void registerBlock(Block block) { blocks.put(block.getId(), block); }

    public void registerTileType(BlockEntityType<?> type) { tileTypes.put(type.getId(), type); }

    public void registerContainerType(MenuType<?> type) { containerTypes.put(type.getId(), type); }

    public Map<ResourceLocation, Block> getBlocks() { return blocks; }

    public Map<ResourceLocation, BlockEntityType<?>> getTileTypes() { return tileTypes; }

    public Map<ResourceLocation, MenuType<?>> getContainerTypes() { return containerTypes; }
}
