/*
 * Holds the drops registered under one focus and contributes them, weight-scaled, to a drop query.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.wrapped.VLID;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FocusList implements IAddToDropList {

    private VLID focus;
    private volatile CopyOnWriteArrayList<Drop> drops = Lists.newCopyOnWriteArrayList();

    public FocusList(VLID id) {
        this.focus = id;
    }

    @Override
    public void addToDropList(Map<VLID, Drop> dmap,
                              int tier,
                              @Nullable VLID focus, float focusWeightMultiplier,
                              DropTarget dropTarget, @Nullable VLID dim, @Nullable VLID biome) {
        // Each match is added as a copy whose weight is the base weight times the multiplier,
        // truncated, so with a multiplier of 2 a base weight of 5 enters the map as 10; the stored
        // drops keep their own weights.
        for (Drop d : drops)
            if (d.isValid() && d.tiers.contains(tier) && canAddDrop(d, dropTarget, dim, biome))
                dmap.putIfAbsent(d.recipeID, d.copyWithNewWeight(focusWeightMultiplier));
    }

    public void register(Drop d) {
        if (d != null) {
            this.drops.add(d);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
