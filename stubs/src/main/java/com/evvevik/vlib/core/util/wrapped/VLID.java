// Stand-in for VLib's VLID: makes ResourceLocations from strings, blocks and biome holders.
package com.evvevik.vlib.core.util.wrapped;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class VLID {
    private VLID() { }

    public static ResourceLocation of(String namespace, String path) { return ResourceLocation.fromNamespaceAndPath(namespace, path); }

    public static ResourceLocation of(String id) { return ResourceLocation.parse(id); }

    /** The id, or null when the string is not a valid id. */
    public static ResourceLocation from(String id) { return ResourceLocation.tryParse(id); }

    public static ResourceLocation from(String namespace, String path) { return ResourceLocation.fromNamespaceAndPath(namespace, path); }

    public static ResourceLocation from(Block block) { return block.getId(); }

    public static ResourceLocation from(Holder<?> holder) { return from(holder.getRegisteredName()); }
}
