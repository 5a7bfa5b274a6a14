/*
 * Common contract for the biome, dimension and focus groups that merge their drops into a map
 * keyed by recipe ID; the default canAddDrop applies the same location rules as ProgramRegistry.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.evvevik.vlib.core.util.annotations.Nullable;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface IAddToDropList {
     void addToDropList(Map<ResourceLocation,Drop> drops, int tier, @Nullable ResourceLocation focus, float focusWeightMultiplier, DropTarget dropTarget, @Nullable ResourceLocation dim, @Nullable ResourceLocation biome);

     default boolean canAddDrop(Drop d, DropTarget target, ResourceLocation dim, ResourceLocation biome) {
          return ProgramRegistry.canAddDrop(d, target, dim, biome);
     }
}
