/*
 * Holds one weighted drop rule: an optional focus id, a weight, the machine tiers it applies to,
 * and a dimension list and a biome list, each paired with a blacklist flag. VoidMinerData reads
 * these fields directly when writing a packet, and both the JSON deserializer and the packet
 * reader build instances through the constructor.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry;

import com.google.common.collect.Lists;
import com.evvevik.vlib.core.util.annotations.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

public final class DropSettings {
	protected final ResourceLocation focus;
	protected volatile CopyOnWriteArrayList<Integer> tiers;
	protected final boolean blacklistDims;
	/**
	 * Starts as an empty list, so a null or empty argument still leaves a non-null empty list. The
	 * biomes field below works the same way.
	 */
	protected volatile CopyOnWriteArrayList<ResourceLocation> dimensions = Lists.newCopyOnWriteArrayList();
	protected final boolean blacklistBiomes;
	protected volatile CopyOnWriteArrayList<ResourceLocation> biomes = Lists.newCopyOnWriteArrayList();
    protected final int weight;
	
	public DropSettings(@Nullable final ResourceLocation focus, boolean dimBlacklist, @Nullable final CopyOnWriteArrayList<ResourceLocation> dims, boolean biomeBlacklist, @Nullable final CopyOnWriteArrayList<ResourceLocation> biomes, @Nullable final List<Integer> tiers, final int weight) {
        this.weight = weight;
        this.focus = focus;
		// Copied into a new list, so later changes to the caller's tier list do not reach this
		// object.
		this.tiers = Lists.newCopyOnWriteArrayList(tiers);
		this.blacklistDims = dimBlacklist;
		// A non-empty list is stored as given, not copied, so the caller and this object share it.
		if (dims != null && !dims.isEmpty())
		    this.dimensions = dims;
		this.blacklistBiomes = biomeBlacklist;
		if (biomes != null && !biomes.isEmpty())
            this.biomes = biomes;
	}
	
	public ResourceLocation getFocus() {
		return this.focus;
	}
	
	public int getWeight() {
    	return this.weight;
    }
	
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ResourceLocation> getDimensions() {
		return this.dimensions;
	}
	
	public List<ResourceLocation> getBiomes() {
		return this.biomes;
	}
	
	public List<Integer> getTiers() {
		return this.tiers;
	}
	
	public boolean isDimensionBlacklist() {
		return this.blacklistDims;
	}
	
	public boolean isBiomeBlacklist() {
		return this.blacklistBiomes;
	}
	
}
