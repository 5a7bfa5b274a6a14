// Stand-in for VLib's XYZOrientation: one of the 24 ways to turn a structure, given by its forward and up directions.
package com.evvevik.vlib.core.util.math;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

public final class XYZOrientation {
    private static final List<XYZOrientation> ALL = new ArrayList<>();

    static {
        for (Direction forward : Direction.values())
            for (Direction up : Direction.values())
                if (up != forward && up != forward.getOpposite()) ALL.add(new XYZOrientation(forward, up));
    }

    private final Direction forward;
    private final Direction up;
    private final Direction right;

    private XYZOrientation(Direction forward, Direction up) {
        this.forward = forward;
        this.up = up;
        Vec3i f = forward.getNormal(), u = up.getNormal();
        // right = up x forward
        int x = u.getY() * f.getZ() - u.getZ() * f.getY();
        int y = u.getZ() * f.getX() - u.getX() * f.getZ();
        int z = u.getX() * f.getY() - u.getY() * f.getX();
        Direction r = null;
        for (Direction d : Direction.values())
            if (d.getNormal().equals(new Vec3i(x, y, z))) r = d;
        this.right = r;
    }

    public static List<XYZOrientation> getAll() { return Collections.unmodifiableList(ALL); }

    /** Every orientation whose given side faces the direction. */
    public static List<XYZOrientation> getAllWith(Direction direction, RelativeDirection side) {
        List<XYZOrientation> list = new ArrayList<>();
        for (XYZOrientation o : ALL)
            if (o.getDirectionFrom(side) == direction) list.add(o);
        return list;
    }

    public Direction getDirectionFrom(RelativeDirection side) {
        return switch (side) {
            case FORWARD -> forward;
            case BACKWARD -> forward.getOpposite();
            case UP -> up;
            case DOWN -> up.getOpposite();
            case RIGHT -> right;
            case LEFT -> right.getOpposite();
        };
    }

    /** The world position of a local offset (x right, y up, z forward) from the origin. */
    public BlockPos apply(BlockPos origin, int x, int y, int z) {
        return origin.relative(right, x).relative(up, y).relative(forward, z);
    }

    @Override
    public String toString() { return "forward " + forward + ", up " + up; }
}
