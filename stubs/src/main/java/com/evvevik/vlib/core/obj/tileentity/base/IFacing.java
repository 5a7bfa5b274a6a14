// Stand-in for VLib's IFacing: a tile that faces a direction and lists its valid orientations.
package com.evvevik.vlib.core.obj.tileentity.base;

import java.util.List;

import com.evvevik.vlib.core.util.math.XYZOrientation;

import net.minecraft.core.Direction;

public interface IFacing {
    void setFacing(Direction direction);

    List<XYZOrientation> getValid();
}
