/*
 * Indexes the drops of one program so they can be gathered by tier, focus, dimension and biome.
 * registerData turns each drop setting of a recipe into a Drop and files it under biome groups,
 * dimension groups, focus groups or the plain unfocused list. getFocusedList then walks those
 * stores in a fixed order into one map keyed by recipe ID and wraps the result in a DropList for a
 * weighted pick.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.DropSettings;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerData;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.registry.ingredient.Ingredient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ProgramRegistry {
    public final ResourceLocation programID;
    private volatile CopyOnWriteArrayList<Drop> unfocused = Lists.newCopyOnWriteArrayList();
    private volatile ConcurrentMap<ResourceLocation, FocusList> focused = Maps.newConcurrentMap();
    private volatile ConcurrentMap<ResourceLocation, DimList> dimLists = Maps.newConcurrentMap();
    private volatile ConcurrentMap<ResourceLocation, BiomeList> biomeListMap = Maps.newConcurrentMap();

    public ProgramRegistry(ResourceLocation id) {
        this.programID = id;
    }

    /**
     * Each DropSettings yields its own Drop with the same recipe ID, so one recipe can sit in
     * several places with different tiers and weights.
     */
    public void registerData(ResourceLocation recipeID, VoidMinerData data) {
        Ingredient<ItemStack> item = data.getItem();
        List<DropSettings> dropSettings = data.getDropSettings();
        for (DropSettings ds : dropSettings) {
            ResourceLocation focus = ds.getFocus();
            Drop d = new Drop(recipeID, item, ds.getTiers(), ds.getWeight());
            List<ResourceLocation> biomes = ds.getBiomes();
            List<ResourceLocation> dims = ds.getDimensions();
            // Both lists are blacklists here, so neither places the drop. It is filed only by
            // focus and is refused later wherever its blacklists match.
            if(ds.isDimensionBlacklist() && ds.isBiomeBlacklist()) {
                //blacklist both
                d.blacklistDims(dims);
                d.blacklistBiomes(biomes);
                if (focus != null) registerFocused(d, focus);
                else registerUnfocused(d);
            }else if (ds.isDimensionBlacklist() && !ds.isBiomeBlacklist()) {
                //blacklist dims
                d.blacklistDims(dims);
                //biome drops, either with or without focus
                if (biomes != null && !biomes.isEmpty()) {
                    // Biomes are an allow list in this branch, so the drop is filed per biome, and
                    // the dimension blacklist still applies when it is checked.
                    registerBiomeDrops(d, focus, biomes);
                }else if ( focus != null){
                    registerFocused(d, focus);
                }else registerUnfocused(d);
            }else if (!ds.isDimensionBlacklist() && ds.isBiomeBlacklist()) {
                //blacklist biomes
                d.blacklistBiomes(biomes);
                //dim drops either with or without focus
                if (dims != null && !dims.isEmpty()) {
                    // Biomes here are a blacklist, so the dims alone place the drop.
                    registerDimDrops(d, focus, null, dims);
                }else if ( focus != null ) {
                    registerFocused(d, focus);
                }else registerUnfocused(d);
            }else {
                //no blacklist
                if (biomes != null && !biomes.isEmpty()) {
                    // With no blacklist, biomes take precedence: when both biomes and dims are
                    // given, only the biome groups receive the drop.
                    registerBiomeDrops(d, focus, biomes);
                } else if (dims != null && !dims.isEmpty()) {
                    // biomes is null or empty on this path, so each DimList files the drop
                    // directly by focus rather than under a biome.
                    registerDimDrops(d, focus, biomes, dims);
                } else if (focus != null) {
                    registerFocused(d, focus);
                } else registerUnfocused(d);
            }

        }
    }

    protected void registerBiomeDrops(Drop d, ResourceLocation focus, List<ResourceLocation> biomes) {
        for (ResourceLocation biome : biomes) {
            // computeIfAbsent ensures a group exists for the key, then computeIfPresent registers
            // the drop inside the map's per-key update. registerDimDrops and registerFocused use
            // the same pattern.
            biomeListMap.computeIfAbsent(biome, bid -> new BiomeList(bid));
            biomeListMap.computeIfPresent(biome, (bid, biomeList) -> {
                biomeList.register(d, focus);
                return biomeList;
            });
        }
    }

    protected void registerDimDrops(Drop d, ResourceLocation focus,List<ResourceLocation> biomes, List<ResourceLocation> dims) {
        for (ResourceLocation dim : dims) {
            dimLists.computeIfAbsent(dim, did -> new DimList(did));
            dimLists.computeIfPresent(dim, (did, dimList) -> {
                dimList.register(d, biomes, focus);
                return dimList;
            });
        }
    }

    protected void registerFocused(Drop d, ResourceLocation focus) {
        focused.computeIfAbsent(focus, fid -> new FocusList(fid));
        focused.computeIfPresent(focus, (fid, focusList) -> {
            focusList.register(d);
            return focusList;
        });
    }

    protected void registerUnfocused(Drop d) {
        unfocused.add(d);
    }


    /**
     * Collects the drops for one request in this order: biome groups, dimension groups, the focus
     * group, then unfocused drops. Each step uses putIfAbsent, so the first drop reached for a
     * recipe ID wins. For example, a recipe filed both under a biome and as unfocused keeps the
     * biome entry.
     */
    public DropList getFocusedList(int tier, @Nullable ResourceLocation focus, float focusWeightMultiplier, DropTarget dropTarget, @Nullable ResourceLocation dim, @Nullable ResourceLocation biome) {
        Map<ResourceLocation, Drop> drops = Maps.newHashMap();

        // A single biome is used only when the target does not allow any biome; otherwise every
        // biome group is walked.
        if (biome !=null && biomeListMap.containsKey(biome) && !dropTarget.isAnyBiome()) {
            biomeListMap.get(biome).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
        }else if (dropTarget.isAnyBiome()) {
            for (BiomeList bl : biomeListMap.values()) {
                bl.addToDropList(drops, tier, focus, focusWeightMultiplier,dropTarget, dim, biome);
            }
        }

        // The same choice is made for dimensions: one named dimension, or every dimension group
        // when the target allows any dimension.
        if (dim != null && dimLists.containsKey(dim) && !dropTarget.isAnyDim()) {
            dimLists.get(dim).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
        }else if (dropTarget.isAnyDim()) {
            for (DimList dl : dimLists.values()) {
                dl.addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
            }
        }

        if (focus != null && focused.containsKey(focus)) {
            focused.get(focus).addToDropList(drops, tier, focus, focusWeightMultiplier, dropTarget, dim, biome);
        }

        for (Drop d : unfocused) {
            if (!d.isValid()) continue;
            if (d.tiers.contains(tier) && ProgramRegistry.canAddDrop(d, dropTarget, dim, biome)) {
                drops.putIfAbsent(d.recipeID, d);
            }
        }

        List<Drop> dropList = Lists.newArrayList();
        dropList.addAll(drops.values());
        // Callers get null, not an empty DropList, when no drop matched.
        if (dropList.isEmpty()) return null;
        return new DropList(dropList);
    }

    /**
     * Example: with ANY_BIOME, a dimension that has a whole-dimension blacklist entry refuses the
     * drop, while the biome blacklist is ignored. NONE checks both through
     * isBlacklistedDimOrBiome.
     */
    protected static boolean canAddDrop(Drop d, DropTarget target, ResourceLocation dim, ResourceLocation biome) {
        switch (target) {
            case ANY -> {
                return true;
            }
            case ANY_BIOME -> {
                return !d.isBlacklistedDim(dim);
            }
            case ANY_DIMENSION -> {
                return !d.isBlacklistedBiome(biome);
            }
            default -> {
                return !d.isBlacklistedDimOrBiome(dim, biome);
            }
        }
    }
}
