// Stand-in for VLib's StructureMap: a multiblock's structure per tier.
package com.evvevik.vlib.multiblock;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;

public class StructureMap {
    private final ResourceLocation id;
    private final Map<Integer, Structure> tiers = new TreeMap<>();

    public StructureMap(ResourceLocation id) { this.id = id; }

    public StructureMap addTier(int tier, Structure structure) {
        tiers.put(tier, structure);
        return this;
    }

    public ResourceLocation getId() { return id; }

    public Structure getTier(int tier) { return tiers.get(tier); }

    public Map<Integer, Structure> getTiers() { return tiers; }
}
