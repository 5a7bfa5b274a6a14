// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) { this.normal = new Vec3i(x, y, z); }

    public Vec3i getNormal() { return normal; }

    public Vector3f step() { return new Vector3f(normal.getX(), normal.getY(), normal.getZ()); }

    /** The rotation that turns +Y onto this direction. */
    public Quaternionf getRotation() {
        if (this == DOWN) return new Quaternionf().rotationX((float) Math.PI);
        // Shortest arc from +Y, which for NORTH rolls differently from Minecraft's rotation.
        return new Quaternionf().rotationTo(0f, 1f, 0f, normal.getX(), normal.getY(), normal.getZ());
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }
}
