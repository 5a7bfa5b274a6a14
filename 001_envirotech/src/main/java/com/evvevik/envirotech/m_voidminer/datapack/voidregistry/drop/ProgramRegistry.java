/*
 * Builds and queries the drop table of one void miner program. registerData turns each drop
 * setting of a data entry into a Drop and files it into the unfocused list, a focus list, a biome
 * list or a dimension list, depending on which of its lists are blacklists. getFocusedList gathers
 * matching drops from biome lists, dimension lists, the focus list and the unfocused drops, in
 * that order, into a map keyed by recipe id that keeps the first drop stored for each id.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.DropSettings;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerData;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.ingredient.Ingredient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class ProgramRegistry {

    public final VLID programID;

    private volatile CopyOnWriteArrayList<Drop> unfocused = Lists.newCopyOnWriteArrayList();
    private volatile ConcurrentMap<VLID, FocusList> focused = Maps.newConcurrentMap();
    private volatile ConcurrentMap<VLID, DimList> dimLists = Maps.newConcurrentMap();
    private volatile ConcurrentMap<VLID, BiomeList> biomeListMap = Maps.newConcurrentMap();

    public ProgramRegistry(VLID id) {
        this.programID = id;
    }

    public void registerData(VLID recipeID, VoidMinerData data) {
        Ingredient<ItemStack> item = data.getItem();
        List<DropSettings> dropSettings = data.getDropSettings();

        for (DropSettings ds : dropSettings) {
            VLID focus = ds.getFocus();
            // Each setting becomes its own Drop under the same recipe id, so several settings of
            // one entry can compete for one id in a query.
            Drop d = new Drop(recipeID, item, ds.getTiers(), ds.getWeight());

            List<VLID> biomes = ds.getBiomes();
            List<VLID> dims = ds.getDimensions();

            // With both lists as blacklists they only name exclusions, so the drop is filed for
            // every location and filtered at query time.
            if (ds.isDimensionBlacklist() && ds.isBiomeBlacklist()) {
                d.blacklistDims(dims);
                d.blacklistBiomes(biomes);
                if (focus != null)
                    registerFocused(d, focus);
                else
                    registerUnfocused(d);
            } else if (ds.isDimensionBlacklist() && !ds.isBiomeBlacklist()) {
                // Here biomes name where the drop goes while the listed dimensions are excluded;
                // without biomes the drop is filed for every location.
                d.blacklistDims(dims);
                if (biomes == null || biomes.isEmpty()) {
                    if (focus != null)
                        registerFocused(d, focus);
                    else
                        registerUnfocused(d);
                } else {
                    registerBiomeDrops(d, focus, biomes);
                }
            } else if (!ds.isDimensionBlacklist() && ds.isBiomeBlacklist()) {
                // Here dimensions name where the drop goes and the listed biomes are excluded; the
                // biome list is also handed to each DimList.register.
                d.blacklistBiomes(biomes);
                if (dims == null || dims.isEmpty()) {
                    if (focus != null)
                        registerFocused(d, focus);
                    else
                        registerUnfocused(d);
                } else {
                    registerDimDrops(d, focus, biomes, dims);
                }
            } else {
                // With neither list a blacklist, biomes take precedence: a setting naming both
                // biomes and dimensions is filed per biome only, and dimensions are used only when
                // no biome is named.
                if (biomes != null && !biomes.isEmpty()) {
                    registerBiomeDrops(d, focus, biomes);
                } else {
                    if (dims != null && !dims.isEmpty()) {
                        registerDimDrops(d, focus, biomes, dims);
                    } else {
                        if (focus != null)
                            registerFocused(d, focus);
                        else
                            registerUnfocused(d);
                    }
                }
            }
        }
    }

    protected void registerBiomeDrops(Drop d, VLID focus, List<VLID> biomes) {
        for (VLID biome : biomes) {
            biomeListMap.computeIfAbsent(biome, bid -> new BiomeList(bid));
            biomeListMap.computeIfPresent(biome, (bid, biomeList) -> {
                biomeList.register(d, focus);
                return biomeList;
            });
        }
    }

    protected void registerDimDrops(Drop d, VLID focus, List<VLID> biomes, List<VLID> dims) {
        for (VLID dim : dims) {
            dimLists.computeIfAbsent(dim, did -> new DimList(did));
            dimLists.computeIfPresent(dim, (key, dimList) -> {
                dimList.register(d, biomes, focus);
                return dimList;
            });
        }
    }

    protected void registerFocused(Drop d, VLID focus) {
        focused.computeIfAbsent(focus, fid -> new FocusList(fid));
        focused.computeIfPresent(focus, (fid, focusList) -> {
            focusList.register(d);
            return focusList;
        });
    }

    protected void registerUnfocused(Drop d) {
        unfocused.add(d);
    }

    public DropList getFocusedList(int tier, @Nullable VLID focus, float focusWeightMultiplier,
                                   DropTarget target, @Nullable VLID dim, @Nullable VLID biome) {
        Map<VLID, Drop> drops = Maps.newHashMap();

        // A specific biome list is read only when the target's isAnyBiome is false; when it is
        // true every biome list is read, and otherwise a null or unknown biome reads none.
        if (biome != null && biomeListMap.containsKey(biome) && !target.isAnyBiome())
            biomeListMap.get(biome).addToDropList(drops, tier, focus, focusWeightMultiplier, target, dim, biome);
        else if (target.isAnyBiome()) {
            for (BiomeList bl : biomeListMap.values()) {
                bl.addToDropList(drops, tier, focus, focusWeightMultiplier, target, dim, biome);
            }
        }

        // Dimension lists follow the same rule with isAnyDim. They run after the biome lists, so a
        // recipe id already stored from a biome list is not replaced.
        if (dim != null && dimLists.containsKey(dim) && !target.isAnyDim())
            dimLists.get(dim).addToDropList(drops, tier, focus, focusWeightMultiplier, target, dim, biome);
        else if (target.isAnyDim()) {
            for (DimList dl : dimLists.values()) {
                dl.addToDropList(drops, tier, focus, focusWeightMultiplier, target, dim, biome);
            }
        }

        if (focus != null && focused.containsKey(focus))
            focused.get(focus).addToDropList(drops, tier, focus, focusWeightMultiplier, target, dim, biome);

        for (Drop d : unfocused)
            if (d.isValid() && d.tiers.contains(tier) && canAddDrop(d, target, dim, biome))
                drops.putIfAbsent(d.recipeID, d);

        List<Drop> dropList = Lists.newArrayList();
        dropList.addAll(drops.values());

        // No matching drop gives null rather than an empty DropList, and getDropList passes that
        // null straight back.
        if (dropList.isEmpty()) return null;
        return new DropList(dropList);
    }

    protected static boolean canAddDrop(Drop d, DropTarget target, VLID dim, VLID biome) {
        // ANY skips the blacklists, ANY_BIOME checks only the dimension blacklist, ANY_DIMENSION
        // checks only the biome blacklist, and any other target checks both. For example, a drop
        // whose biome is blacklisted is still accepted under ANY_BIOME.
        switch (target) {
            case ANY:
                return true;
            case ANY_BIOME:
                return !d.isBlacklistedDim(dim);
            case ANY_DIMENSION:
                return !d.isBlacklistedBiome(biome);
            default:
                return !d.isBlacklistedDimOrBiome(dim, biome);
        }
    }
}
