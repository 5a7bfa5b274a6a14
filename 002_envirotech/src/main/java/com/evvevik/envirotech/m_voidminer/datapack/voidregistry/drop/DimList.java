/*
 * Holds the drops registered for one dimension: drops with no focus, per-focus FocusList groups
 * and per-biome BiomeList groups. addToDropList fills a caller's map keyed by recipe ID in a fixed
 * order: biome groups first, then the requested focus group, then unfocused drops. Each step uses
 * putIfAbsent, so the first drop reached for a recipe ID wins. register places a drop by biome
 * when a biome list is given, and otherwise by focus.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.vlib.core.util.annotations.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

public class DimList implements IAddToDropList {
    private final ResourceLocation dim;
    private volatile CopyOnWriteArrayList<Drop> unfocused = Lists.newCopyOnWriteArrayList();
    private volatile ConcurrentMap<ResourceLocation, FocusList> focused = Maps.newConcurrentMap();
    private volatile ConcurrentMap<ResourceLocation, BiomeList> biomeLists = Maps.newConcurrentMap();
    private volatile CopyOnWriteArrayList<ResourceLocation> blacklisted = Lists.newCopyOnWriteArrayList();

    public DimList(ResourceLocation dim) {
        this.dim = dim;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void addToDropList(Map<ResourceLocation, Drop> drops, int tier, @Nullable ResourceLocation focus, float focusWeightMultiplier,  DropTarget dropTarget, @Nullable ResourceLocation dim, @Nullable ResourceLocation biome) {
        if (biome != null && biomeLists.containsKey(biome)) {
            biomeLists.get(biome).addToDropList(drops, tier, focus, focusWeightMultiplier,dropTarget, dim, biome);
        }else if (dropTarget.isAnyBiome()) {
            for (BiomeList bl : biomeLists.values()) {
                bl.addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, null, null);
            }
        }

        if (focus != null && focused.containsKey(focus)) {
            focused.get(focus).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
        }

        for (Drop d : unfocused) {
            if (!d.isValid()) continue;
            if (d.tiers.contains(tier) && this.canAddDrop(d, dropTarget, dim, biome)) {
                drops.putIfAbsent(d.recipeID, d);
            }
        }
    }

    public void register(Drop d, List<ResourceLocation> biomes,  ResourceLocation focus) {
        if (d == null) return;
        // A null or empty biome list files the drop here in the dimension itself. Otherwise it
        // goes only into the named biome groups, once per biome, with the focus passed down.
        if (biomes == null || biomes.isEmpty()) {
            if (focus == null) {
                unfocused.add(d);
            }else {
                focused.computeIfAbsent(focus, fid -> new FocusList(fid));
                focused.computeIfPresent(focus, (fid, focusList) -> {
                    focusList.register(d);
                    return focusList;
                });
            }
        }else {
            for (ResourceLocation biome : biomes) {
                biomeLists.computeIfAbsent(biome, bid -> new BiomeList(bid));
                biomeLists.computeIfPresent(biome, (bid, biomeList) -> {
                   biomeList.register(d, focus);
                   return biomeList;
                });
            }
        }
    }

}
