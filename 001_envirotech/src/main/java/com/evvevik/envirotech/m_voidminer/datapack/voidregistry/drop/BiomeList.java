/*
 * Holds the drops registered for one biome, split into unfocused drops and per-focus lists, and
 * adds those that fit a query to a shared map keyed by recipe id.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.wrapped.VLID;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BiomeList implements IAddToDropList {

    private final VLID biome;
    private volatile CopyOnWriteArrayList<Drop> unfocused = Lists.newCopyOnWriteArrayList();
    private volatile ConcurrentMap<VLID, FocusList> focusLists = Maps.newConcurrentMap();

    public BiomeList(final VLID biome) {
        this.biome = biome;
    }

    @Override
    public void addToDropList(Map<VLID, Drop> drops,
                              int tier,
                              @Nullable VLID focus, float focusWeightMultiplier,
                              DropTarget target, @Nullable VLID dim, @Nullable VLID biome) {
        // The focus list runs first so its weight-scaled copies claim their recipe ids;
        // putIfAbsent then keeps an unfocused drop with the same id from replacing them.
        if (focus != null && focusLists.containsKey(focus))
            focusLists.get(focus).addToDropList(drops, tier, focus, focusWeightMultiplier, target, dim, biome);

        for (Drop d : unfocused)
            if (d.isValid() && d.tiers.contains(tier) && canAddDrop(d, target, dim, biome))
                drops.putIfAbsent(d.recipeID, d);
    }

    public void register(Drop d, VLID focus) {
        if (focus == null)
            unfocused.add(d);
        else {
            // The list is created first and then filled inside computeIfPresent, so the
            // registration runs within the map's per-key update.
            focusLists.computeIfAbsent(focus, fid -> new FocusList(fid));
            focusLists.computeIfPresent(focus, (fid, focusList) -> {
                focusList.register(d);
                return focusList;
            });
        }
    }

    @Override
    public String toString() {
        for (FocusList fl : focusLists.values())
            fl.toString();

        return super.toString();
    }
}
