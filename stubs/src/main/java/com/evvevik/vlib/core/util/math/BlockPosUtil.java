// Stand-in for VLib's BlockPosUtil.
package com.evvevik.vlib.core.util.math;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

public final class BlockPosUtil {
    private BlockPosUtil() { }

    /** How far b lies from a along the direction (negative when behind). */
    public static int getDirectionDistance(BlockPos a, BlockPos b, Direction direction) {
        Vec3i n = direction.getNormal();
        return (b.getX() - a.getX()) * n.getX() + (b.getY() - a.getY()) * n.getY() + (b.getZ() - a.getZ()) * n.getZ();
    }
}
