/*
 * Tells the drop checks which location filters to skip: ANY_BIOME skips biome checks,
 * ANY_DIMENSION skips dimension checks, ANY skips both and NONE keeps both.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

public enum DropTarget {
    NONE(false, false),
    ANY_BIOME(true, false),
    ANY_DIMENSION(false,true),
    ANY(true, true);

    private final boolean anyBiome;
    private final boolean anyDim;

    DropTarget(boolean biomes, boolean dims) {
        this.anyBiome = biomes;
        this.anyDim = dims;
    }

    public boolean isAnyBiome() {
        return anyBiome;
    }

    public boolean isAnyDim() {
        return anyDim;
    }

}
