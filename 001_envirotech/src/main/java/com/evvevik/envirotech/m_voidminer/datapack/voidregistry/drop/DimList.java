/*
 * Holds the drops registered for one dimension: unfocused drops, per-focus lists and per-biome
 * lists, with drops that name biomes going only to those biome lists. addToDropList fills a shared
 * recipe-id map in the order biome lists, focus list, unfocused drops, and since each step uses
 * putIfAbsent the earliest match for a recipe id wins.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.wrapped.VLID;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DimList implements IAddToDropList {

    private final VLID dim;
    private volatile CopyOnWriteArrayList<Drop> unfocused = Lists.newCopyOnWriteArrayList();
    private volatile ConcurrentMap<VLID, FocusList> focused = Maps.newConcurrentMap();
    private volatile ConcurrentMap<VLID, BiomeList> biomeLists = Maps.newConcurrentMap();
    private volatile CopyOnWriteArrayList<VLID> blacklisted = Lists.newCopyOnWriteArrayList();

    public DimList(final VLID dim) {
        this.dim = dim;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void addToDropList(Map<VLID, Drop> drops,
                              int tier,
                              @Nullable VLID focus, float focusWeightMultiplier,
                              DropTarget dropTarget, @Nullable VLID dim, @Nullable VLID biome) {
        // A biome that has its own list is queried alone, and the other biome lists are skipped.
        if (biome != null && biomeLists.containsKey(biome))
            biomeLists.get(biome).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
        else {
            if (dropTarget.isAnyBiome()) {
                // Dimension and biome are passed as null here, so no drop from these lists is
                // rejected by a blacklist check.
                for (BiomeList bl : biomeLists.values())
                    bl.addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, null, null);
            }
        }
        if (focus != null && focused.containsKey(focus))
            focused.get(focus).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);

        // Unfocused drops come last and are added as they are, without any weight change, whenever
        // their tier matches and the filter passes.
        for (Drop d : unfocused)
            if (d.isValid() && d.tiers.contains(tier) && canAddDrop(d, dropTarget, dim, biome))
                drops.putIfAbsent(d.recipeID, d);
    }

    public void register(Drop d,
                         List<VLID> biomes,
                         VLID focus) {
        if (d == null)
            return;
        // Without biomes the drop belongs to the dimension itself; with biomes it goes only into
        // the listed biome lists, each carrying the focus.
        if (biomes == null || biomes.isEmpty()) {
            if (focus == null)
                unfocused.add(d);
            else {
                focused.computeIfAbsent(focus, fid -> new FocusList(fid));
                focused.computeIfPresent(focus, (vlid, focusList) -> {
                    focusList.register(d);
                    return focusList;
                });
            }
        } else {
            for (VLID biome : biomes) {
                biomeLists.computeIfAbsent(biome, bid -> new BiomeList(bid));
                biomeLists.computeIfPresent(biome, (bid, biomeList) -> {
                    biomeList.register(d, focus);
                    return biomeList;
                });
            }
        }
    }
}
