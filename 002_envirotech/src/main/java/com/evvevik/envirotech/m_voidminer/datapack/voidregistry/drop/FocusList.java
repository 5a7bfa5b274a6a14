/*
 * Groups the drops registered under one focus. addToDropList adds each valid drop whose tiers
 * include the requested tier and that passes canAddDrop. It adds a copy with the base weight
 * scaled by focusWeightMultiplier, so the focus changes how often its drops are picked.
 * putIfAbsent keeps any entry already in the map for that recipe ID.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.evvevik.vlib.core.util.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

public class FocusList implements IAddToDropList {
    private ResourceLocation focus;
    private volatile CopyOnWriteArrayList<Drop> drops = Lists.newCopyOnWriteArrayList();

    public FocusList(ResourceLocation id) {
        this.focus = id;
    }

    @Override
    public void addToDropList(Map<ResourceLocation, Drop> dmap, int tier, @Nullable ResourceLocation focus, float focusWeightMultiplier, DropTarget dropTarget, @Nullable ResourceLocation dim, @Nullable ResourceLocation biome) {
        for (Drop d : drops) {
            if (!d.isValid()) continue;
            if (d.tiers.contains(tier) && this.canAddDrop(d, dropTarget, dim, biome)) dmap.putIfAbsent(d.recipeID, d.copyWithNewWeight(focusWeightMultiplier));
        }
    }

    public void register(Drop d) {
        if (d != null) {
            drops.add(d);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
