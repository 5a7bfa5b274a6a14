// Stand-in for VLib's DimensionUtil: the id of a level's dimension type.
package com.evvevik.vlib.core.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class DimensionUtil {
    private DimensionUtil() { }

    public static ResourceLocation getTypeID(Level level) { return level.dimensionType().id(); }
}
