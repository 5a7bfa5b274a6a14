/*
 * One weighted drop entry of a recipe: the item ingredient, the tiers it appears in, a base
 * weight, and its biome and dimension blacklists. The registry builds one Drop per drop setting
 * and fills the blacklists before filing it. While drops are gathered, canAddDrop asks the
 * isBlacklisted methods about each one. getWeight feeds the weighted pick, and getItem chooses the
 * actual stack.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.vlib.core.util.math.MathUtil;
import com.evvevik.vlib.core.util.math.WeightedRandom;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.ingredient.Ingredient;
import com.evvevik.vlib.registry.ingredient.bu.TagIngrediant;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Drop extends WeightedRandom.Item {

    protected volatile ResourceLocation recipeID;
    protected volatile Ingredient<ItemStack> item;
    protected volatile CopyOnWriteArrayList<Integer> tiers;
    protected final int defaultWeight;

    protected CopyOnWriteArrayList<ResourceLocation> biomeBlacklist = Lists.newCopyOnWriteArrayList();
    protected ConcurrentMap<ResourceLocation, DimBlacklist> dimBlacklist = Maps.newConcurrentMap();

    public Drop(ResourceLocation recipeID, Ingredient<ItemStack> item, List<Integer> tiers, int weight) {
        this.recipeID = recipeID;
        this.item = item;
        this.tiers = Lists.newCopyOnWriteArrayList(tiers);
        this.defaultWeight = weight;
    }

    protected void blacklistBiomes(List<ResourceLocation> biomes) {
        if (biomes == null) return;
        this.biomeBlacklist.addAll(biomes);
    }

    protected void blacklistDims(List<ResourceLocation> dims) {
        if (dims == null) return;
        for (ResourceLocation dim : dims) {
            // compute replaces any existing entry with a new DimBlacklist holding no biomes, which
            // marks the whole dimension as blacklisted.
            dimBlacklist.compute(dim, (k, dimBlacklist) -> new DimBlacklist(k));
        }
    }

    public boolean isBlacklistedBiome(ResourceLocation biome) {
        return biome != null ? biomeBlacklist.contains(biome) : false;
    }

    public boolean isBlacklistedDim(ResourceLocation dim) {
        // True only when the dimension has an entry and that entry lists no biomes, meaning the
        // full dimension is blocked.
        return dim != null ? (dimBlacklist.containsKey(dim) ? !dimBlacklist.get(dim).hasBiomes() : false) : false;
    }

    /**
     * Example: a dimension blacklisted through blacklistDims, and a biome not in biomeBlacklist.
     * The entry has no biomes, so isBlacklisted returns true and the drop is refused.
     */
    public boolean isBlacklistedDimOrBiome(ResourceLocation dim, ResourceLocation biome) {
        if (isBlacklistedBiome(biome)) return true;
        if (dim == null) return false;
        if (dimBlacklist.containsKey(dim)) {
            return dimBlacklist.get(dim).isBlacklisted(biome);
        }
        return false;
    }

    public ItemStack getItem(ConditionContainerProvider containerProvider) {
        List<ItemStack> items = item.request(containerProvider);
        int rand = MathUtil.getRandomRange(new Random(), 0, items.size() - 1);
        return items.get(rand);
    }

    public Drop copyWithNewWeight(float weightMultiplier) {
        // Scales the base weight and truncates; the copy's getWeight applies the tag scaling once.
        // For example, weight 40 × 1.5 gives 60, and weight 10 × 0.25 gives 2.
        return new Drop(recipeID, item, tiers, (int)(this.defaultWeight * weightMultiplier));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Equality uses only the recipe ID, so drops built from different settings of one recipe
        // compare equal.
        if (obj instanceof Drop) {
            return ((Drop)obj).recipeID.equals(recipeID);
        }
        return false;
    }

    public boolean isValid() {
        return item.isValid();
    }

    public ResourceLocation getRecipeID() {
        return recipeID;
    }

    /**
     * For a tag ingredient whose selector has multiple entries, the base weight is multiplied by
     * the tag's total entries; for example, base 5 with 4 entries gives 20.
     */
    public int getWeight() {
        if (item instanceof TagIngrediant) {
            TagIngrediant ti = (TagIngrediant) item;
            if (ti.getSelector().hasMultiple()) {
                return defaultWeight * ti.getTotalTagEntries();
            }
        }
        return defaultWeight;
    }

    public static class DimBlacklist {
        private final ResourceLocation dimension;
        private CopyOnWriteArrayList<ResourceLocation> biomes;

        public DimBlacklist(ResourceLocation dim, List<ResourceLocation> biomes) {
            this.dimension = dim;
            this.biomes = new CopyOnWriteArrayList<>(biomes);
        }

        public DimBlacklist(ResourceLocation dim) {this(dim, Lists.newArrayList());}

        /**
         * With no biome given, only a whole-dimension entry counts. With a biome, an empty list
         * blocks every biome and a non-empty list blocks only its members.
         */
        public boolean isBlacklisted(ResourceLocation biome) {
            if (biome == null) {
                return biomes.isEmpty();
            }
            return  !biomes.isEmpty() ? biomes.contains(biome) : true;
        }

        public boolean hasBiomes() {
            return !biomes.isEmpty();
        }
    }
}
