// Stand-in for Mojang's Axis: makes rotations about an axis.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    /**
     * Unlike Mojang's Axis, only YP exists here.
     */
    Axis YP = of(new Vector3f(0f, 1f, 0f));

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }

    static Axis of(Vector3f axis) {
        return radians -> new Quaternionf().rotationAxis(radians, axis);
    }
}
