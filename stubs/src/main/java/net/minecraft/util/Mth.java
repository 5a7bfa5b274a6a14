// Stand-in for Minecraft's Mth: the float helpers the renderer uses.
package net.minecraft.util;

public class Mth {
    public static int floor(float value) { return (int) Math.floor(value); }

    public static float frac(float value) { return value - floor(value); }
}
