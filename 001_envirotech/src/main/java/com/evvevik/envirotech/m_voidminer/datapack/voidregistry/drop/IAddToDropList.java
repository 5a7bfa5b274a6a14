/*
 * Common contract for the biome, dimension and focus lists: each adds its matching drops to a map
 * keyed by recipe id, and the default filter defers to ProgramRegistry.canAddDrop.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.wrapped.VLID;

import java.util.Map;

public interface IAddToDropList {
    void addToDropList(Map<VLID, Drop> dmap,
                              int tier,
                              @Nullable VLID focus, float focusWeightMultiplier,
                              DropTarget dropTarget, @Nullable VLID dim, @Nullable VLID biome);

    default boolean canAddDrop(Drop d, DropTarget target, VLID dim, VLID biome) {
        return ProgramRegistry.canAddDrop(d, target, dim, biome);
    }
}
