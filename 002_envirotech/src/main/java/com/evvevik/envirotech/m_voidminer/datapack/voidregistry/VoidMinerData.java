/*
 * Pairs an item ingredient with a list of drop rules and the program ids those rules belong to. It
 * also holds the byte layout used to send the rules through a network buffer. Each rule is written
 * as its focus (or the EMPTY_FOCUS marker), then the dimension flag, count and ids, then the biome
 * flag, count and ids, then a tier bitmask and the weight. The reader must take the fields in
 * exactly that order. Tiers travel as one int in which a set bit n means tier n+1 is enabled, up
 * to TOTAL_TIERS.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry;

import com.google.common.collect.Lists;
import com.evvevik.vlib.core.util.annotations.NotNull;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.ingredient.Ingredient;
import com.evvevik.vlib.registry.recipe.VLRecipe;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class VoidMinerData extends VLRecipe {

    /**
     * Upper bound for tier numbers. Tiers above it are dropped when packed into the bitmask, and
     * unpacking checks only this many bits.
     */
    public static final int TOTAL_TIERS = 8;

    /**
     * Written in place of a null focus, and read back as a null focus.
     */
    public static final String EMPTY_FOCUS = "empty";

	private volatile CopyOnWriteArrayList<ResourceLocation> programs;
	
	private volatile Ingredient<ItemStack> item;
	private volatile CopyOnWriteArrayList<DropSettings> settings;

	public VoidMinerData(ResourceLocation id, CopyOnWriteArrayList<ResourceLocation> programs, Ingredient<ItemStack> item, CopyOnWriteArrayList<DropSettings> settings) {
    	super(id);
        this.programs = programs;
        this.item = item;
        this.settings = settings;
    }

	/**
	 * Wraps the single program id in a one-element list and passes it to the list constructor.
	 */
	public VoidMinerData(ResourceLocation id, ResourceLocation program, Ingredient<ItemStack> item, CopyOnWriteArrayList<DropSettings> settings) {
		this(id, Lists.newCopyOnWriteArrayList(Collections.singletonList(program)), item, settings);
    }
	
	@Override
	public Ingredient<ItemStack> getItem()
    {
        return this.item;
    }
	
	public List<DropSettings> getDropSettings() {
		return this.settings;
	}
	
	@Override
	public String toString() {
		return this.programs + " " + this.item.toString() + " " + this.settings.size() + " " + this.settings.toString();
	}
	
	/**
	 * Prefixes the rules with their count, so createAllFromPacket knows how many to read back.
	 */
	private static void writeAllToPacket(@NotNull List<DropSettings> drops, FriendlyByteBuf buffer) {
		buffer.writeInt(drops.size());
		for (DropSettings ds : drops)
			writeToPacket(ds, buffer);
	}
	
	private static CopyOnWriteArrayList<DropSettings> createAllFromPacket(FriendlyByteBuf buffer) {
		CopyOnWriteArrayList<DropSettings> settings = Lists.newCopyOnWriteArrayList();
		final int count = buffer.readInt();
		for (int i = 0; i < count; i++) {
            DropSettings ds = createFromPacket(buffer);
			if (ds != null)
                settings.add(ds);
		}
		return settings;
	}

	/**
	 * Checks only the ingredient's own validity and that a program list exists; the drop rules are
	 * not inspected.
	 */
	public boolean isValid() {
		return this.item.isValid() && this.programs != null;
	}
	
	@SuppressWarnings("deprecation")
	private static DropSettings createFromPacket(FriendlyByteBuf buffer) {
		final String focus = buffer.readUtf();
        ResourceLocation focusID = null;
        // Any string other than the marker is parsed as an id.
        if (!focus.equals(EMPTY_FOCUS))
            focusID = VLID.from(focus);

		final boolean dimBlacklist = buffer.readBoolean();
		final int dimCount = buffer.readInt();
		CopyOnWriteArrayList<ResourceLocation> dims = Lists.newCopyOnWriteArrayList();
		for (int i = 0; i<dimCount; i++)
		{
			final String dim = buffer.readUtf();
			dims.add(VLID.from(dim));
		}

		final boolean biomeBlacklist = buffer.readBoolean();
		final int biomeCount = buffer.readInt();
		CopyOnWriteArrayList<ResourceLocation> biomes = Lists.newCopyOnWriteArrayList();
		for (int i = 0; i<biomeCount; i++)
		{
			final String biome = buffer.readUtf();
			biomes.add(VLID.from(biome));
		}
		
		// For example, a mask of 5 (binary 101) unpacks to tiers [1, 3].
		List<Integer> enabledTiers = getEnabled(buffer.readInt(), TOTAL_TIERS);
		final int weight = buffer.readInt();
		return new DropSettings(focusID, dimBlacklist, dims, biomeBlacklist, biomes, enabledTiers, weight);
	}
	
	private static void writeToPacket(DropSettings ds, FriendlyByteBuf buffer) {
		if (ds.focus == null)
			buffer.writeUtf(EMPTY_FOCUS);
		else
			buffer.writeUtf(ds.focus.toString());
		buffer.writeBoolean(ds.blacklistDims);
		buffer.writeInt(ds.dimensions.size());
        for (ResourceLocation dimension : ds.dimensions) buffer.writeUtf(dimension.toString());
        buffer.writeBoolean(ds.blacklistBiomes);
		buffer.writeInt(ds.biomes.size());
        for (ResourceLocation biome : ds.biomes) buffer.writeUtf(biome.toString());
        // For example, tiers [1, 3] set bits 0 and 2, so the int written is 5.
        buffer.writeInt(compressEnabled(ds.tiers, TOTAL_TIERS));
		buffer.writeInt(ds.weight);
	}
	
	private static int setBit(int input, int position, boolean value)
	{
		// A false value returns the input unchanged, so this can set a bit but never clear one.
		return value ? input | (1 << position) : input;
	}
	
	private static boolean getBit(int input, int position) {
		// Shifts the wanted bit down to position 0 and masks off every other bit.
		int bit = ( input >> position ) & 1;
		return bit == 1;
	}
	
	private static CopyOnWriteArrayList<Integer> getEnabled(int input, int maxTiers) {
		CopyOnWriteArrayList<Integer> ret = Lists.newCopyOnWriteArrayList();
		for (int i = 0; i<maxTiers; i++)
			if (getBit(input, i))
				ret.add(i+1);
		return ret;
	}
	
	private static int compressEnabled(List<Integer> tiers, int maxTiers) {
		int ret = 0;
		for (Integer i : tiers)
			if (i <= maxTiers)
				ret = setBit(ret, i-1, true);
		return ret;
	}
	
	/**
	 * Returns the stored list itself.
	 */
	public Collection<ResourceLocation> getAllPrograms() {
		return this.programs;
	}
}
