/*
 * Represents one weighted drop entry of a recipe: the ingredient to produce, the tiers it is valid
 * for, a base weight, and biome and dimension blacklists filled during registration. It takes part
 * in WeightedRandom selection through getWeight, and its blacklist queries feed the filtering in
 * ProgramRegistry.canAddDrop.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.vlib.core.util.math.MathUtil;
import com.evvevik.vlib.core.util.math.WeightedRandom;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.ingredient.Ingredient;
import com.evvevik.vlib.registry.ingredient.bu.TagIngrediant;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class Drop extends WeightedRandom.Item {

    protected volatile VLID recipeID;
    protected volatile Ingredient<ItemStack> item;
    /**
     * Copied from the caller's list in the constructor, so later changes to that list do not reach
     * the drop.
     */
    protected volatile CopyOnWriteArrayList<Integer> tiers;
    protected final int defaultWeight;

    protected CopyOnWriteArrayList<VLID> biomeBlacklist = Lists.newCopyOnWriteArrayList();
    protected ConcurrentMap<VLID, DimBlacklist> dimBlacklist = Maps.newConcurrentMap();

    public Drop(VLID recipeID, Ingredient<ItemStack> item, List<Integer> tiers, int weight) {
        this.recipeID = recipeID;
        this.item = item;
        this.tiers = Lists.newCopyOnWriteArrayList(tiers);
        this.defaultWeight = weight;
    }

    protected void blacklistBiomes(List<VLID> biomes) {
        if (biomes == null) return;
        biomeBlacklist.addAll(biomes);
    }

    protected void blacklistDims(List<VLID> dims) {
        if (dims == null) return;
        // compute replaces any existing entry with a fresh one holding no biomes, so each
        // dimension listed here is blacklisted in full.
        for (VLID dim : dims)
            dimBlacklist.compute(dim, (key, existing) -> new DimBlacklist(key));
    }

    public boolean isBlacklistedBiome(final VLID biome) {
        return biome != null ? biomeBlacklist.contains(biome) : false;
    }

    public boolean isBlacklistedDim(final VLID dim) {
        // True only for a listed dimension whose entry names no biomes; a null dimension or an
        // entry limited to certain biomes gives false.
        return dim != null ? dimBlacklist.containsKey(dim) ? !dimBlacklist.get(dim).hasBiomes() : false : false;
    }

    /**
     * Checks the drop's own biome blacklist first, then defers to the dimension entry, which can
     * cover the whole dimension or only some of its biomes.
     */
    public boolean isBlacklistedDimOrBiome(final VLID dim, final VLID biome) {
        if (isBlacklistedBiome(biome)) return true;
        if (dim != null && dimBlacklist.containsKey(dim))
            return dimBlacklist.get(dim).isBlacklisted(biome);
        return false;
    }

    public ItemStack getItem(ConditionContainerProvider cc) {
        List<ItemStack> items = item.request(cc);
        // A fresh Random is made on each call, and the bounds passed are 0 and the last index of
        // the requested stacks.
        int rand = MathUtil.getRandomRange(new Random(), 0, items.size() - 1);
        return items.get(rand);
    }

    public Drop copyWithNewWeight(float weightMultiplier) {
        // The base weight is scaled and truncated toward zero: 10 × 1.5 gives 15, and 3 × 0.5 gives
        // 1. The copy's getWeight applies the tag scaling once.
        return new Drop(recipeID, item, tiers, (int)(defaultWeight * weightMultiplier));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Equality looks only at the recipe id, so two drops of one recipe with different tiers or
        // weights count as equal.
        if (obj instanceof Drop)
            return ((Drop)obj).recipeID.equals(this.recipeID);
        return false;
    }

    public boolean isValid() {
        return item.isValid();
    }

    public VLID getRecipeID() {
        return recipeID;
    }

    // Tag ingredients that select multiple entries weigh in once per tag entry
    @Override
    public int getWeight() {
        if ((Object) item instanceof TagIngrediant) {
            TagIngrediant ti = (TagIngrediant) (Object) item;
            if (ti.getSelector().hasMultiple()) {
                return defaultWeight * ti.getTotalTagEntries();
            }
        }
        return defaultWeight;
    }

    public static class DimBlacklist {
        private final VLID dimension;
        private CopyOnWriteArrayList<VLID> biomes;

        public DimBlacklist(VLID dim, List<VLID> biomes) {
            this.dimension = dim;
            this.biomes = new CopyOnWriteArrayList<>(biomes);
        }

        public DimBlacklist(VLID dim) {
            this(dim, Lists.newArrayList());
        }

        /**
         * Without a biome list the entry covers every biome, null included; with one, only listed
         * biomes match and a null biome does not.
         */
        public boolean isBlacklisted(VLID biome) {
            if (biome == null) return biomes.isEmpty();
            return !biomes.isEmpty() ? biomes.contains(biome) : true;
        }

        public boolean hasBiomes() {
            return !biomes.isEmpty();
        }
    }
}
