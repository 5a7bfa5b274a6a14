/*
 * Holds the drops registered for one biome, split into drops with no focus and per-focus FocusList
 * groups. register files each drop by its focus. addToDropList merges into a caller's map keyed by
 * recipe ID: the matching focus group goes first, then the unfocused drops, and since putIfAbsent
 * is used, an entry already in the map is kept.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.vlib.core.util.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

public class BiomeList implements IAddToDropList {
    private final ResourceLocation biome;
    private volatile CopyOnWriteArrayList<Drop> unfocused = Lists.newCopyOnWriteArrayList();
    private volatile ConcurrentMap<ResourceLocation, FocusList> focusLists = Maps.newConcurrentMap();

    public BiomeList(ResourceLocation biome) {
        this.biome = biome;
    }

    @Override
    public void addToDropList(Map<ResourceLocation, Drop> drops, int tier, @Nullable ResourceLocation focus, float focusWeightMultiplier, DropTarget dropTarget, @Nullable ResourceLocation dim, @Nullable ResourceLocation biome) {
        // Only the focus passed in is consulted; the other focus groups in this biome add nothing.
        if (focus != null && focusLists.containsKey(focus)) {
            focusLists.get(focus).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
        }

        for (Drop d : unfocused) {
            if (!d.isValid()) continue;
            if (d.tiers.contains(tier) && this.canAddDrop(d, dropTarget, dim, biome)) {
                drops.putIfAbsent(d.recipeID, d);
            }
        }
    }

    public void register(Drop d, ResourceLocation focus) {
        if (focus == null) {
            unfocused.add(d);
        }else {
            // computeIfAbsent makes sure a group exists, then computeIfPresent adds the drop
            // inside the map's per-key update.
            focusLists.computeIfAbsent(focus, fid -> new FocusList(fid));
            focusLists.computeIfPresent(focus, (fid, focusList) -> {
                focusList.register(d);
                return focusList;
            });
        }
    }

    @Override
    public String toString() {
        for (FocusList fl : focusLists.values()) {
            fl.toString();
        }
        return super.toString();
    }
}
