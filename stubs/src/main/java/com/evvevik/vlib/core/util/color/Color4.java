// Stand-in for VLib's Color4: an RGBA colour.
package com.evvevik.vlib.core.util.color;

public class Color4 {
    public static final Color4 WHITE = new Color4(255, 255, 255);
    public static final Color4 AZURE = new Color4(0, 127, 255);
    public static final Color4 DARK_RED = new Color4(139, 0, 0);

    private final int r, g, b, a;

    public Color4(int r, int g, int b) { this(r, g, b, 255); }

    public Color4(int r, int g, int b, int a) {
        this.r = r & 0xFF;
        this.g = g & 0xFF;
        this.b = b & 0xFF;
        this.a = a & 0xFF;
    }

    /** From packed 0xRRGGBBAA. */
    public Color4(int rgba) { this(rgba >>> 24, rgba >>> 16, rgba >>> 8, rgba); }

    public int getRGBA() { return r << 24 | g << 16 | b << 8 | a; }

    public float getR() { return r / 255f; }
    public float getG() { return g / 255f; }
    public float getB() { return b / 255f; }

    @Override
    public boolean equals(Object o) { return o instanceof Color4 c && c.getRGBA() == getRGBA(); }

    @Override
    public int hashCode() { return getRGBA(); }

    @Override
    public String toString() { return String.format("#%02x%02x%02x", r, g, b); }
}
