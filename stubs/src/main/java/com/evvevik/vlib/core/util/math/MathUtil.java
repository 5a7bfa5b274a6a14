// Stand-in for VLib's MathUtil.
package com.evvevik.vlib.core.util.math;

import java.util.Random;

public final class MathUtil {
    private MathUtil() { }

    public static int clamp(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    /** A random int from min to max, both included. */
    public static int getRandomRange(Random random, int min, int max) {
        return max <= min ? min : min + random.nextInt(max - min + 1);
    }
}
